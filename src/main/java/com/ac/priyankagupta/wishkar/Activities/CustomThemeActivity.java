/*
 * Builds a greeting card on one screen: the user picks or takes a photo, types up to three text
 * stickers over it, recolors them, then saves, shares or marks the card as a favourite from a
 * context menu. A chosen image goes from onActivityResult through compressImage, which scales it
 * to at most 612x816, applies the EXIF rotation and writes a JPEG whose path lands in filee and is
 * shown in img. Each of the three EditTexts feeds its own sticker view inside the frame, and
 * textcolor is the color new stickers start with. The save, share and favourite paths each capture
 * the frame's drawing cache to a JPEG and leave the result's URI in imageUri, which the favourite
 * path then stores.
 */
package com.ac.priyankagupta.wishkar.Activities;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.ac.priyankagupta.wishkar.Core.MyData;
import com.ac.priyankagupta.wishkar.Core.StickerTextView;
import com.ac.priyankagupta.wishkar.Core.StickerTextView1;
import com.ac.priyankagupta.wishkar.Core.StickerTextView2;
import com.ac.priyankagupta.wishkar.DataModels.FavouriteItem;
import com.ac.priyankagupta.wishkar.LocalDataBase.AddfavDaoImpl;
import com.ac.priyankagupta.wishkar.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemLongClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The Activity is its own context-menu listener, so the menu fragment built in initMenuFragment
 * reports clicks to onMenuItemClick by list position.
 */
public class CustomThemeActivity extends AppCompatActivity
        implements OnMenuItemClickListener, OnMenuItemLongClickListener
{
    /**
     * The three request codes tell the results apart in onActivityResult, so they must stay
     * distinct from one another.
     */
    private static final int CROP_FROM_CAMERA = 11;
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private final int SELECT_PHOTO = 22;
    Bitmap backupBitmap;
    FrameLayout canvas1;
    TextView change;
    EditText edit;
    EditText edit1;
    EditText edit2;
    /**
     * Path of the last compressed JPEG produced by compressImage; each successful pick or capture
     * overwrites it.
     */
    String filee;
    FrameLayout frame;
    Uri imageUri;
    ImageView img;
    InterstitialAd interstitialAd;
    RelativeLayout lay1;
    RelativeLayout lay2;
    private AdView mAdView;
    Uri mImageCaptureUri;
    private ContextMenuDialogFragment mMenuDialogFragment;
    String p;
    /**
     * Folder chosen by the most recent save or share call; each of them reassigns it before
     * writing.
     */
    File path;
    TextView select;
    Bitmap selectedImage;
    private String TAG = "WishCreationActivity";
    /**
     * Starts as red in onCreate and is updated only by the color dialog's OK button; a sticker
     * view created later takes this color.
     */
    int textcolor;
    StickerTextView tv_sticker;
    StickerTextView1 tv_sticker1;
    StickerTextView2 tv_sticker2;
    String username;
    /**
     * Name of the SharedPreferences file from which onCreate reads the user name that shareImage
     * puts in the share text.
     */
    private String wishKARuser = "wishKARuser";
    /**
     * Set to "Custom Image" in onCreate and stored as the type of each favourite saved from this
     * screen.
     */
    private String wishtype;
    ImageView via;

    private FragmentManager fragmentManager;

    /**
     * Shows a three-item dialog and starts either the camera or the gallery picker; the result
     * comes back in onActivityResult under the matching request code.
     */
    private void getImageFrom()
    {
        final CharSequence items[] = { "Take Photo", "Choose from Library", "Cancel" };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Photo");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which)
            {
                // Choices are matched by their label text, so the strings in items and in these
                // checks have to stay identical.
                if (items[which].equals("Take Photo"))
                {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // When no app can handle the capture intent, the dialog closes and nothing is
                    // started.
                    if (intent.resolveActivity(getPackageManager()) == null)
                    {
                        return;
                    } else
                    {
                        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
                        return;
                    }
                }
                if (items[which].equals("Choose from Library"))
                {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, SELECT_PHOTO);
                    return;
                }
                if (items[which].equals("Cancel"))
                    dialog.dismiss();
            }

        }
);
        builder.show();
    }

    /**
     * Builds the four menu entries with the same divider and background colors; their positions in
     * the list are the position numbers onMenuItemClick tests.
     */
    private List<MenuObject> getMenuObjects()
    {
        List<MenuObject> menuObjects = new ArrayList<>();
        MenuObject close = new MenuObject();
        close.setResource(R.drawable.close_nav);
        close.setDividerColor(getResources().getColor(R.color.nav_separator));
        close.setBgColor(getResources().getColor(R.color.nav_background));
        MenuObject send = new MenuObject("Send");
        send.setResource(R.drawable.nav_send);
        send.setDividerColor(getResources().getColor(R.color.nav_separator));
        send.setBgColor(getResources().getColor(R.color.nav_background));
        MenuObject download = new MenuObject("Download");
        download.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nav_download));
        download.setDividerColor(getResources().getColor(R.color.nav_separator));
        download.setBgColor(getResources().getColor(R.color.nav_background));
        MenuObject favourite = new MenuObject("Mark Favorite");
        favourite.setResource(R.drawable.nav_mark_fav);
        favourite.setDividerColor(getResources().getColor(R.color.nav_separator));
        favourite.setBgColor(getResources().getColor(R.color.nav_background));
        // Order sets the click positions: 0 closes, 1 is Send, 2 is Download and 3 is Mark
        // Favorite, so reordering these adds also requires changing onMenuItemClick.
        menuObjects.add(close);
        menuObjects.add(send);
        menuObjects.add(download);
        menuObjects.add(favourite);
        return menuObjects;
    }

    /**
     * Turns a URI string into a file path by reading the "_data" column of the first row the
     * content resolver returns; when the query yields no cursor it falls back to the URI's path
     * part.
     */
    private String getRealPathFromURI(String uri)
    {
        Uri contentUri = Uri.parse(uri);
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if(cursor == null)
        {
            return contentUri.getPath();
        } else
        {
            // Only the first row is read, which covers a URI that names a single image.
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex("_data");
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }
    }

    /**
     * Creates the context-menu fragment once in onCreate; onOptionsItemSelected shows this same
     * instance each time the menu button is tapped.
     */
    private void initMenuFragment()
    {
        MenuParams menuParams = new MenuParams();
        menuParams.setActionBarSize((int)getResources().getDimension(R.dimen.tool_bar_height));
        menuParams.setMenuObjects(getMenuObjects());
        // A tap outside the menu does not close it, so the close entry at position 0 or an item
        // tap is needed to dismiss it.
        menuParams.setClosableOutside(false);
        menuParams.setAnimationDuration(50);
        mMenuDialogFragment = ContextMenuDialogFragment.newInstance(menuParams);
        mMenuDialogFragment.setItemClickListener(this);
        mMenuDialogFragment.setItemLongClickListener(this);
    }

    /**
     * The toolbar becomes the action bar with its own title hidden, and the custom title TextView
     * shows the screen name instead.
     */
    private void initToolbar()
    {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView mTitleTextView = (TextView)findViewById(R.id.text_view_toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The back arrow calls prev, the same as the hardware back button, so both return to
        // HomeActivity.
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                prev();
            }
        }
);
        mTitleTextView.setText("Create Your Card");
    }

    /**
     * Returns the decode sample factor for BitmapFactory from the source size in options and the
     * target size. For a 4000x3000 source and a 612x459 target, both ratios round to 7, so the
     * start value is 7; 12,000,000 / 49 is about 244,898 pixels, under the limit of 2 x 612 x 459
     * = 561,816, so 7 is returned.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int inSampleSize = 1;
        // The smaller of the rounded height and width ratios is kept, so the decoded image stays
        // at least as large as the target along one side.
        if(outHeight > reqHeight || outWidth > reqWidth)
        {
            int inSampleSizeHeight = Math.round((float)outHeight / reqHeight);
            inSampleSize = inSampleSizeHeight;
            int inSampleSizeWidth = Math.round((float)outWidth / reqWidth);
            if(inSampleSize >= inSampleSizeWidth)
                inSampleSize = inSampleSizeWidth;
        }
        // Raises the factor one step at a time until the decoded pixel count, total divided by the
        // factor squared, fits within twice the target pixel count.
        float totalPixels = outWidth * outHeight;
        float mostEfficientAllowedPixels = 2 * (reqWidth * reqHeight);
        float mostDownSampleSizeAllowed;
        for(mostDownSampleSizeAllowed = inSampleSize * inSampleSize; totalPixels / mostDownSampleSizeAllowed > mostEfficientAllowedPixels; mostDownSampleSizeAllowed = inSampleSize * inSampleSize)
            inSampleSize++;

        return inSampleSize;
    }

    /**
     * Decodes the image behind the URI at reduced size, draws it scaled to fit within 612x816,
     * rotates it by its EXIF orientation and writes it as a new JPEG, returning that file's path.
     */
    public String compressImage(String imageUri)
    {
        String filePath = getRealPathFromURI(imageUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the bounds, filling outWidth and outHeight while returning
        // no pixels.
        options.inJustDecodeBounds = true;
        Bitmap scaledBitmap;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float imgRatio = (float) actualWidth / actualHeight;
        float maxHeight = 816F;
        float maxWidth = 612F;
        float maxRatio = 0.75F;
        // Images within 612x816 keep their size. Otherwise a tall image (width/height under 0.75)
        // is fit to height 816, so 1500x3000 becomes 408x816; a wide one is fit to width 612, so
        // 4000x3000 becomes 612x459; an exact 0.75 ratio becomes 612x816.
        if(actualHeight > maxHeight || actualWidth > maxWidth)
            if(imgRatio < maxRatio)
            {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int)(imgRatio * actualWidth);
                actualHeight = (int)maxHeight;
            } else
            if(imgRatio > maxRatio)
            {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int)(imgRatio * actualHeight);
                actualWidth = (int)maxWidth;
            } else
            {
                actualHeight = (int)maxHeight;
                actualWidth = (int)maxWidth;
            }
        // The sample factor is computed from the original bounds still in options, before the
        // second decode overwrites them.
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A 16 KB scratch buffer is handed to the decoder for its temporary use.
        options.inTempStorage = new byte[16384];
        try
        {
            // After this decode, options.outWidth and outHeight hold the decoded bitmap's size,
            // which the scale ratios below are taken from.
            bmp = BitmapFactory.decodeFile(filePath, options);
        }
        catch(OutOfMemoryError exception)
        {
            exception.printStackTrace();
        }
        try
        {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        }
        catch(OutOfMemoryError exception)
        {
            exception.printStackTrace();
            scaledBitmap = null;
        }
        // These ratios stretch the decoded bitmap to exactly the target size; scaling about the
        // center means a bitmap drawn centered at the middle point ends up covering the whole
        // target from 0 to actualWidth and 0 to actualHeight.
        float ratioX = (float)actualWidth / options.outWidth;
        float ratioY = (float)actualHeight / options.outHeight;
        float middleX = actualWidth / 2.0F;
        float middleY = actualHeight / 2.0F;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // FILTER_BITMAP_FLAG smooths the bitmap while it is scaled.
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        try
        {
            // The rotation is applied to the already scaled bitmap. Any orientation other than the
            // three rotations below leaves the matrix as identity, so the
            // copy below is unrotated. A 90 or 270 degree turn swaps width and height, so 612x816
            // becomes 816x612.
            int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix m1 = new Matrix();
            if(orientation == ExifInterface.ORIENTATION_ROTATE_90)
            {
                m1.postRotate(90F);
                Log.d("EXIF", "Exif: " + orientation);
            } else
            if(orientation == ExifInterface.ORIENTATION_ROTATE_180)
            {
                m1.postRotate(180F);
                Log.d("EXIF", "Exif: " + orientation);
            } else
            if(orientation == ExifInterface.ORIENTATION_ROTATE_270)
            {
                m1.postRotate(270F);
                Log.d("EXIF", "Exif: " + orientation);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), m1, true);
        }
        catch(IOException exception)
        {
            exception.printStackTrace();
        }
        // Written as JPEG at quality 80 to a new timestamped file. The path is returned even when
        // writing the file fails.
        String filename = getFilename();
        try
        {
            FileOutputStream out = new FileOutputStream(filename);
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        }
        catch(IOException exception)
        {
            exception.printStackTrace();
        }
        return filename;
    }

    /**
     * Returns a path under MyFolder/Images on external storage, creating the folder when it is
     * absent, with a file name made only from the current time in milliseconds.
     */
    public String getFilename()
    {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "MyFolder/Images");
        if(!file.exists())
            file.mkdirs();
        String filename = file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        return filename;
    }

    /**
     * Inserts the bitmap into the MediaStore image collection with the title "Title" and returns
     * the URI string that call gives back, parsed into a Uri; compressImage later resolves it
     * through getRealPathFromURI.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        Uri iUri = Uri.parse(path);
        return iUri;
    }

    /**
     * Handles each image source by compressing it into a new file, storing the path in filee and
     * showing the decoded file in img.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The select label changes before the request code or result is checked, so it reads
        // "Change Image" even after a cancelled pick.
        select.setText("Change Image");
        switch(requestCode)
        {

            case REQUEST_IMAGE_CAPTURE:
                // The camera returns only a small thumbnail in the "data" extra. It is saved to the MediaStore first so compressImage gets a URI it
                // can resolve.
                if(resultCode == RESULT_OK)
                {
                    Bitmap bmp = (Bitmap)data.getExtras().get("data");
                    Uri s = getImageUri(getApplicationContext(), bmp);
                    filee = compressImage(s.toString());
                    Bitmap bitmap = BitmapFactory.decodeFile(filee);
                    img.setImageBitmap(bitmap);
                }
                break;

            // Any exception while compressing or showing the picked image is printed and img keeps
            // its previous content.
            case SELECT_PHOTO:
                if(resultCode == RESULT_OK)
                    try
                    {
                        Uri imageUri = data.getData();
                        filee = compressImage(imageUri.toString());
                        Bitmap bitmap = BitmapFactory.decodeFile(filee);
                        img.setImageBitmap(bitmap);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                break;

            // This branch compresses the bitmap in the "data" extra when present, then deletes the
            // file at mImageCaptureUri if one exists.
            case CROP_FROM_CAMERA:
                if(resultCode == RESULT_OK)
                {
                    Bundle extras = data.getExtras();
                    if(extras != null)
                    {
                        Bitmap photo = extras.getParcelable("data");
                        Log.d("yess", "GOt it");
                        Uri tempUri = getImageUri(getApplicationContext(), photo);
                        filee = compressImage(tempUri.toString());
                        Bitmap bitmap = BitmapFactory.decodeFile(filee);
                        img.setImageBitmap(bitmap);
                    }
                    File f = new File(mImageCaptureUri.getPath());
                    if(f.exists())
                        f.delete();
                }
                break;

        }
    }

    /**
     * Back leaves through prev, which opens HomeActivity and finishes this Activity.
     */
    public void onBackPressed()
    {
        prev();
    }

    /**
     * Wires the screen: ads, views, toolbar and menu, the first sticker, three text watchers, the
     * color dialog and the image picker.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_theme);
        // The ad SDK is initialized with an empty completion callback; banner and interstitial
        // requests below are issued right after without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            public void onInitializationComplete(InitializationStatus initializationStatus)
            {
            }

        }
);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        img = (ImageView)findViewById(R.id.img);
        change = (TextView)findViewById(R.id.change);
        via = (ImageView)findViewById(R.id.via);
        select = (TextView)findViewById(R.id.select);
        // The interstitial is loaded here so it may be ready when shareImage first runs.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.sampleInter));
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
        fragmentManager = getSupportFragmentManager();
        initToolbar();
        initMenuFragment();
        textcolor = Color.RED;
        frame = (FrameLayout)findViewById(R.id.layout);
        lay1 = (RelativeLayout)findViewById(R.id.lay1);
        lay2 = (RelativeLayout)findViewById(R.id.lay2);
        edit = (EditText)findViewById(R.id.edit);
        edit1 = (EditText)findViewById(R.id.edit1);
        edit2 = (EditText)findViewById(R.id.edit2);
        // Focus is requested three times in a row, so it ends on edit2 if that field can take
        // focus.
        edit.requestFocus();
        edit1.requestFocus();
        edit2.requestFocus();
        // On tablets the frame is given a fixed height of 600 pixels.
        if(MyData.isTablet(getApplicationContext()))
        {
            ViewGroup.LayoutParams params1 = frame.getLayoutParams();
            params1.height = 600;
            frame.setLayoutParams(params1);
        }
        // An empty string is used when no user name has been stored, so the share text then reads
        // "Sent By : " with nothing after it.
        username = getSharedPreferences(wishKARuser, MODE_PRIVATE).getString("username", "");
        // Only tv_sticker exists at start; tv_sticker1 and tv_sticker2 stay null until their
        // fields first receive text, which is why later code null-checks them.
        tv_sticker = new StickerTextView(this);
        tv_sticker.setTextColor(textcolor);
        tv_sticker.setHintTextColor(Color.parseColor("#fff141"));
        // Only lay1 shows at start.
        lay1.setVisibility(View.VISIBLE);
        lay2.setVisibility(View.GONE);
        frame.addView(tv_sticker);
        edit.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable)
            {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The sticker is reused only while it is still in the frame and still lies within
                // the frame's visible area. A sticker outside it is removed and replaced by a new
                // one, which takes the current textcolor. Clearing the field blanks the text but
                // leaves the view in place.
                if(s.length() != 0)
                {
                    Rect scrollBounds = new Rect();
                    frame.getHitRect(scrollBounds);
                    Log.d("CHILD", "" + frame.getChildCount());
                    if(frame.indexOfChild(tv_sticker) != -1)
                    {
                        if(tv_sticker.getLocalVisibleRect(scrollBounds))
                        {
                            tv_sticker.setText(s.toString());
                            Log.d(TAG, "VISIBLE");
                            return;
                        } else
                        {
                            Log.d(TAG, "INVISIBLE");
                            frame.removeView(tv_sticker);
                            tv_sticker = new StickerTextView(CustomThemeActivity.this);
                        }
                    } else
                    {
                        tv_sticker = new StickerTextView(CustomThemeActivity.this);
                    }
                    frame.addView(tv_sticker);
                    tv_sticker.setTextColor(textcolor);
                    tv_sticker.setText(s.toString());
                } else
                {
                    tv_sticker.setText("");
                }
            }
        }
);
        // edit2 drives tv_sticker1, which is reused while it is still in the frame.
        edit2.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable)
            {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // A field is only empty here after text has been deleted, and text first creates
                // the sticker, so tv_sticker1 is set by the time this empty-text branch runs.
                if(s.length() != 0)
                {
                    Rect scrollBounds = new Rect();
                    frame.getHitRect(scrollBounds);
                    Log.d("CHILD", "" + frame.getChildCount());
                    if(frame.indexOfChild(tv_sticker1) != -1)
                    {
                        if(tv_sticker1.getLocalVisibleRect(scrollBounds))
                        {
                            tv_sticker1.setText(s.toString());
                            Log.d(TAG, "VISIBLE");
                            return;
                        } else
                        {
                            Log.d(TAG, "INVISIBLE");
                            frame.removeView(tv_sticker1);
                            tv_sticker1 = new StickerTextView1(CustomThemeActivity.this);
                        }
                    } else
                    {
                        tv_sticker1 = new StickerTextView1(CustomThemeActivity.this);
                    }
                    frame.addView(tv_sticker1);
                    tv_sticker1.setTextColor(textcolor);
                    tv_sticker1.setText(s.toString());
                } else
                {
                    tv_sticker1.setText("");
                }
            }
        }
);
        // edit1 drives tv_sticker2, with the same check as edit2.
        edit1.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable)
            {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if(s.length() != 0)
                {
                    Rect scrollBounds = new Rect();
                    frame.getHitRect(scrollBounds);
                    Log.d("CHILD", "" + frame.getChildCount());
                    if(frame.indexOfChild(tv_sticker2) != -1)
                    {
                        if(tv_sticker2.getLocalVisibleRect(scrollBounds))
                        {
                            tv_sticker2.setText(s.toString());
                            Log.d(TAG, "VISIBLE");
                            return;
                        } else
                        {
                            Log.d(TAG, "INVISIBLE");
                            frame.removeView(tv_sticker2);
                            tv_sticker2 = new StickerTextView2(CustomThemeActivity.this);
                        }
                    } else
                    {
                        tv_sticker2 = new StickerTextView2(CustomThemeActivity.this);
                    }
                    frame.addView(tv_sticker2);
                    tv_sticker2.setTextColor(textcolor);
                    tv_sticker2.setText(s.toString());
                } else
                {
                    tv_sticker2.setText("");
                }
            }
        }
);
        // Opens a color dialog; OK applies the picked color to all existing stickers and to
        // stickers created later.
        change.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                LayoutInflater inflater = getLayoutInflater();
                final View dialoglayout = inflater.inflate(R.layout.color_picker_dialog, null);
                if(dialoglayout == null)
                {
                    return;
                } else
                {
                    final ColorPicker picker = (ColorPicker)dialoglayout.findViewById(R.id.picker);
                    SVBar svBar = (SVBar)dialoglayout.findViewById(R.id.svbar);
                    OpacityBar opacityBar = (OpacityBar)dialoglayout.findViewById(R.id.opacitybar);
                    final TextView hexCode = (TextView)dialoglayout.findViewById(R.id.hex_code);
                    picker.addSVBar(svBar);
                    picker.addOpacityBar(opacityBar);
                    // When both stickers exist, the second call replaces the first, so the
                    // old-color half shows tv_sticker1's color.
                    if(tv_sticker != null)
                        picker.setOldCenterColor(tv_sticker.getTextColor());
                    if(tv_sticker1 != null)
                        picker.setOldCenterColor(tv_sticker1.getTextColor());
                    picker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {

                        public void onColorChanged(int color)
                        {
                            // The hex label shows the full ARGB value, so opaque red 0xFFFF0000
                            // reads "#FFFF0000", while a color with zero alpha drops its leading
                            // zeros, for example 0x00FF0000 reads "#FF0000".
                            String hexColor = Integer.toHexString(color).toUpperCase();
                            hexCode.setText("#" + hexColor);
                        }

                    }
);
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomThemeActivity.this);
                    builder.setView(dialoglayout);
                    builder.setTitle("Choose your color");
                    builder.setCancelable(true);
                    builder.setNegativeButton("Cancel", null);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id)
                        {
                            // Saving the color into textcolor makes a sticker that is later
                            // recreated by a text watcher use it too.
                            textcolor = picker.getColor();
                            if(tv_sticker1 != null)
                                tv_sticker1.setTextColor(picker.getColor());
                            if(tv_sticker2 != null)
                                tv_sticker2.setTextColor(picker.getColor());
                            if(tv_sticker != null)
                                tv_sticker.setTextColor(picker.getColor());
                        }

                    }
);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    return;
                }
            }

        }
);
        wishtype = "Custom Image";
        select.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view)
            {
                // The picker dialog only starts an activity; the chosen image arrives later in
                // onActivityResult.
                getImageFrom();
            }
        }
);
    }

    /**
     * Inflates the toolbar menu whose context_menu item opens the sliding menu in
     * onOptionsItemSelected.
     */
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_wish_creation, menu);
        return true;
    }

    /**
     * Dispatches on the position from getMenuObjects: 2 saves the full card, 1 shares it, 3 saves
     * a thumbnail and records a favourite, and 0 does nothing here. Each action first checks that
     * img has a drawable and otherwise asks the user to select an image.
     */
    public void onMenuItemClick(View clickedView, int position)
    {
        if(position == 2)
            if(img.getDrawable() != null )
            {
                // Sticker controls are hidden before capture so they do not appear in the saved
                // image.
                if(tv_sticker != null)
                    tv_sticker.setControlItemsHidden(true);
                if(tv_sticker1 != null)
                    tv_sticker1.setControlItemsHidden(true);
                if(tv_sticker2 != null)
                    tv_sticker2.setControlItemsHidden(true);
                canvas1 = (FrameLayout)findViewById(R.id.layout);
                canvas1.setDrawingCacheEnabled(true);
                // Both specs are UNSPECIFIED, letting the frame measure to its content before the
                // cache is built.
                canvas1.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // The cache is read into a bitmap before caching is turned off again on the next
                // line.
                canvas1.buildDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(canvas1.getDrawingCache());
                canvas1.setDrawingCacheEnabled(false);
                try
                {
                    // With external storage mounted the card goes to the fixed WishKAR folder on
                    // /sdcard; otherwise it goes to the shared Pictures directory.
                    boolean sdcard_present = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                    if(sdcard_present)
                    {
                        path = new File("/sdcard/WishKAR/");
                        path.mkdirs();
                    } else
                    {
                        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    }
                    // The file name is the current time in milliseconds, so each save makes a new
                    // file rather than replacing an earlier one.
                    File imageFile = new File(path, System.currentTimeMillis() + ".jpg");
                    FileOutputStream out = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    // The content URI uses the app's package name as the FileProvider authority
                    // and is kept in imageUri.
                    imageUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), new File(imageFile.getAbsolutePath()));
                    Toast.makeText(this, "Wish Card saved in your wishKAR folder.", Toast.LENGTH_LONG).show();
                }
                catch(Exception e)
                {
                    Log.e(TAG, e.getMessage());
                    Toast.makeText(this, "Wish Card could not be saved.", Toast.LENGTH_LONG).show();
                }
            } else
            {
                Toast.makeText(this, "Please select any Image first.", Toast.LENGTH_LONG).show();
            }
        if(position == 1)
            if(img.getDrawable() != null)
                shareImage();
            else
                Toast.makeText(this, "Please select any Image first.", Toast.LENGTH_LONG).show();
        if(position == 3)
        {
            if( img.getDrawable() !=null )
            {
                // The date is formatted as day, three-letter English month and four-digit year
                // separated by hyphens, with Locale.US fixing the month names.
                String currentDateTime = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(Calendar.getInstance().getTime());
                Log.d("DATE", currentDateTime);
                if(!saveImage())
                {
                    Toast.makeText(this, "Wish Card could not be added to your favourites.", Toast.LENGTH_LONG).show();
                    return;
                }
                FavouriteItem newItem = new FavouriteItem();
                newItem.setUri("" + imageUri);
                String description;
                // The description is tv_sticker's text whenever that view exists; the other two
                // stickers are joined with a space only when it is null.
                if(tv_sticker != null)
                    description = tv_sticker.getText().toString();
                else
                    description = tv_sticker1.getText().toString() + " " + tv_sticker2.getText().toString();
                newItem.setName(description);
                newItem.setType(wishtype);
                newItem.setDate(currentDateTime);
                // The favourite is written through the local database helper with the thumbnail
                // URI, description, type and date set above.
                AddfavDaoImpl objAddimpl = new AddfavDaoImpl(this);
                objAddimpl.save(newItem);
                Toast.makeText(this, "Wish Card added to your favourites.", Toast.LENGTH_LONG).show();
            } else
            {
                Toast.makeText(this, "Please select any Image first.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Long clicks on menu entries are accepted but do nothing.
     */
    public void onMenuItemLongClick(View view, int position)
    {
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == R.id.context_menu)
        {
            // The tag lookup keeps a second copy of the menu from being shown while one is already
            // attached, such as after a quick double tap.
            if(fragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) == null)
                mMenuDialogFragment.show(fragmentManager, ContextMenuDialogFragment.TAG);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens HomeActivity and finishes this one; the slide animation is set after finish so it
     * applies to this transition.
     */
    public void prev()
    {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Captures the frame as a thumbnail for the favourites list and returns true once the file is
     * written, or false when any step throws.
     */
    public boolean saveImage()
    {
        if(tv_sticker != null)
            tv_sticker.setControlItemsHidden(true);
        if(tv_sticker1 != null)
            tv_sticker1.setControlItemsHidden(true);
        if(tv_sticker2 != null)
            tv_sticker2.setControlItemsHidden(true);
        canvas1 = (FrameLayout)findViewById(R.id.layout);
        canvas1.setDrawingCacheEnabled(true);
        canvas1.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        canvas1.buildDrawingCache();
        // The capture is resized to exactly 120x120 without filtering, so the aspect ratio is not
        // kept.
        Bitmap bitmap = Bitmap.createBitmap(Bitmap.createScaledBitmap(canvas1.getDrawingCache(), 120, 120, false));
        canvas1.setDrawingCacheEnabled(false);
        try
        {
            boolean sdcard_present = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if(sdcard_present)
            {
                // Thumbnails go to a Favorites_thumbnails subfolder of WishKAR when storage is
                // mounted, otherwise to the shared Pictures directory.
                path = new File("/sdcard/WishKAR/Favorites_thumbnails/");
                path.mkdirs();
            } else
            {
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            }
            File imageFile = new File(path, System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            imageUri = Uri.parse("file://" + imageFile.getAbsolutePath());
            return true;
        }
        catch(Exception e)
        {
            Log.e(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Shows an interstitial when one is ready, saves the full card like the download path, then
     * opens a share chooser for the JPEG with extra entries for selected apps.
     */
    public void shareImage()
    {
        // A loaded ad is shown once and then replaced: a fresh interstitial is always created and
        // loaded so a later share can show it.
        if(interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.sampleInter));

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
        if(tv_sticker != null)
            tv_sticker.setControlItemsHidden(true);
        if(tv_sticker1 != null)
            tv_sticker1.setControlItemsHidden(true);
        if(tv_sticker2 != null)
            tv_sticker2.setControlItemsHidden(true);
        canvas1 = (FrameLayout)findViewById(R.id.layout);
        canvas1.setDrawingCacheEnabled(true);
        canvas1.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        canvas1.buildDrawingCache();
        // The same full-size capture as the download path is written to a new timestamped file
        // before sharing.
        Bitmap bitmap = Bitmap.createBitmap(canvas1.getDrawingCache());
        canvas1.setDrawingCacheEnabled(false);
        try
        {
            boolean sdcard_present = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if(sdcard_present)
            {
                path = new File("/sdcard/WishKAR/");
                path.mkdirs();
            } else
            {
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            }
            File imageFile = new File(path, System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            imageUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), new File(imageFile.getAbsolutePath()));
            // The base send intent carries the image and a "Sent By" line with the stored user
            // name, and the chooser is built from it.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.putExtra(Intent.EXTRA_TEXT, "Sent By : " + username + "\n");
            PackageManager pm = getPackageManager();
            // This second intent, without text, is only used to ask the package manager which apps
            // accept a JPEG send.
            Intent shareintent = new Intent(Intent.ACTION_SEND);
            shareintent.setType("image/jpeg");
            shareintent.putExtra(Intent.EXTRA_STREAM, imageUri);
            Intent openInChooser = Intent.createChooser(intent, "Share via");
            List<ResolveInfo> resInfo = pm.queryIntentActivities(shareintent, 0);
            List<LabeledIntent> intentList = new ArrayList<>();
            // Each matching app is checked by a substring of its package name: "android.email"
            // sets that package on the base intent, while names containing "facebook",
            // "android.gm" or "com.whatsapp" each get an explicit intent aimed at that app's
            // activity.
            for(int i = 0; i < resInfo.size(); i++)
            {
                ResolveInfo ri = resInfo.get(i);
                String packageName = ri.activityInfo.packageName;
                if(packageName.contains("android.email"))
                    intent.setPackage(packageName);
                else
                if(packageName.contains("facebook") || packageName.contains("android.gm") || packageName.contains("com.whatsapp"))
                {
                    Intent shareint = new Intent();
                    shareint.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                    shareint.setAction(Intent.ACTION_SEND);
                    shareint.setType("image/jpeg");
                    shareint.putExtra(Intent.EXTRA_TEXT, "Sent By :" + username + "\n");
                    // Facebook is tested first, so a package name that also contains another
                    // matched string is handled as Facebook.
                    if(packageName.contains("facebook"))
                    {
                        shareint.putExtra(Intent.EXTRA_STREAM, imageUri);
                    } else
                    if(packageName.contains("whatsapp"))
                        shareint.putExtra(Intent.EXTRA_STREAM, imageUri);
                    else
                    if(packageName.contains("android.gm"))
                    {
                        shareint.putExtra(Intent.EXTRA_STREAM, imageUri);
                        // For the "android.gm" match the MIME type is switched to message/rfc822
                        // after the image is attached.
                        shareint.setType("message/rfc822");
                    }
                    // The label and icon are loaded from the matched app, with its package given
                    // as the source of the icon resource.
                    intentList.add(new LabeledIntent(shareint, packageName, ri.loadLabel(pm), ri.icon));
                }
            }
            // The explicit intents go in as initial intents, which the chooser lists along with
            // the apps that match the base intent.
            LabeledIntent extraIntents[] = new LabeledIntent[intentList.size()];
            extraIntents = intentList.toArray(extraIntents);
            openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
            startActivity(openInChooser);
        }
        catch(Exception e)
        {
            // Any failure while writing or sharing is only logged, so the user sees no message and
            // the chooser does not open.
            Log.e(TAG, e.getMessage());
        }
    }

}
