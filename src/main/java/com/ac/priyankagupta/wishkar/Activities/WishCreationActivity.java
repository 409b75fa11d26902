/*
 * Builds a greeting card on screen. A background bitmap is read from the private file
 * "transferimg", and one or two draggable text stickers sit on top of it; their text follows the
 * edit boxes and their color comes from a picker dialog. The shared preference "pos" chooses
 * between a single sticker (tv_sticker) and a pair (tv_sticker1, tv_sticker2), and it also picks
 * the wishtype label. A toolbar item opens a context menu whose positions 1, 2 and 3 share the
 * card, download it or mark it as a favourite. Each of these actions hides the sticker controls,
 * draws the "layout" frame into a bitmap, writes it as a JPEG and stores its location in imageUri,
 * which the share intent or favourite record then reads. Banner and interstitial ads are loaded in
 * onCreate, and every share reloads the interstitial.
 */
package com.ac.priyankagupta.wishkar.Activities;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Serves as both the click and the long-click listener of the context menu fragment. Only clicks
 * do anything, and onMenuItemClick receives the index of the item as ordered by getMenuObjects.
 */
public class WishCreationActivity extends AppCompatActivity implements OnMenuItemClickListener, OnMenuItemLongClickListener {

    ImageView img;
    /**
     * Sticker for the single-text card. The watcher on edit may replace it with a new instance, so
     * other methods must read this field again rather than keep an older reference.
     */
    StickerTextView tv_sticker;
    TextView change;
    /**
     * Color given to each sticker created after a pick. The OK button of the color dialog updates
     * it together with the existing stickers.
     */
    int textcolor;
    Bitmap transferBitmap;
    private ContextMenuDialogFragment mMenuDialogFragment;
    /**
     * Both refer to the same "layout" FrameLayout. frame is set in onCreate and holds the
     * stickers, while canvas1 is looked up again before each capture.
     */
    FrameLayout frame,canvas1;
    private AdView mAdView;
    /**
     * Folder of the most recently written JPEG, overwritten by each of the three save paths.
     */
    File path;
    Uri imageUri;
    RelativeLayout lay1, lay2;
    /**
     * edit fills tv_sticker, edit2 fills tv_sticker1 and edit1 fills tv_sticker2, so the numbers
     * on edit boxes and stickers do not line up.
     */
    EditText edit, edit1, edit2;
    /**
     * The pair of stickers used when pos is "1"; they stay null on the single-sticker card. Null
     * checks on tv_sticker1 decide which kind of card is being captured.
     */
    StickerTextView1 tv_sticker1;
    StickerTextView2 tv_sticker2;
    /**
     * Replaced by a new instance on every share so that the next share has a freshly requested ad.
     */
    InterstitialAd interstitialAd;
    ImageView via;
    /**
     * Read from the "username" preference and appended to the share text after "Sent By :".
     */
    String username;
    private String TAG = "WishCreationActivity", wishtype;
    /**
     * Name of the private SharedPreferences file that holds "username" and "pos".
     */
    private String wishKARuser = "wishKARuser";
    /**
     * Value of the "pos" preference. "1" selects the two-sticker card, and "0" to "24" select the
     * wishtype label.
     */
    String pos;
    private FragmentManager fragmentManager;


    /**
     * The order of this list is the position passed to onMenuItemClick: 0 close, 1 Send, 2
     * Download, 3 Mark Favorite. Reordering or inserting items changes which action a tap runs.
     */
    private List<MenuObject> getMenuObjects() {
        List<MenuObject> menuObjects = new ArrayList<>();
        // The close item has no title, and because onMenuItemClick has no branch for position 0,
        // choosing it only dismisses the menu.
        MenuObject close = new MenuObject();
        close.setResource(R.drawable.close_nav);
        close.setDividerColor(getResources().getColor(R.color.nav_separator));
        close.setBgColor(getResources().getColor(R.color.nav_background));
        MenuObject send = new MenuObject("Send");
        send.setResource(R.drawable.nav_send);
        send.setDividerColor(getResources().getColor(R.color.nav_separator));
        send.setBgColor(getResources().getColor(R.color.nav_background));
        MenuObject download = new MenuObject("Download");
        // Download is given a decoded bitmap, while the other items use setResource with a
        // drawable id.
        download.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nav_download));
        download.setDividerColor(getResources().getColor(R.color.nav_separator));
        download.setBgColor(getResources().getColor(R.color.nav_background));
        MenuObject favourites = new MenuObject("Mark Favorite");
        favourites.setResource(R.drawable.nav_mark_fav);
        favourites.setDividerColor(getResources().getColor(R.color.nav_separator));
        favourites.setBgColor(getResources().getColor(R.color.nav_background));

        menuObjects.add(close);
        menuObjects.add(send);
        menuObjects.add(download);
        menuObjects.add(favourites);
        return menuObjects;
    }

    /**
     * Must run before onOptionsItemSelected, which shows mMenuDialogFragment without a null check;
     * onCreate calls it right after initToolbar.
     */
    private void initMenuFragment() {
        MenuParams menuParams = new MenuParams();
        // Uses the toolbar height dimension so the menu rows line up with the action bar.
        menuParams.setActionBarSize((int) getResources().getDimension(R.dimen.tool_bar_height));
        menuParams.setMenuObjects(getMenuObjects());
        // Taps outside the menu do not close it, so the user must pick an item, the close item
        // included.
        menuParams.setClosableOutside(false);
        menuParams.setAnimationDuration(50);
        mMenuDialogFragment = ContextMenuDialogFragment.newInstance(menuParams);
        mMenuDialogFragment.setItemClickListener(this);
        mMenuDialogFragment.setItemLongClickListener(this);
    }

    /**
     * Hides the default title in favour of the custom toolbar TextView and makes the navigation
     * arrow behave like the back button.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textviewTitle = (TextView) findViewById(R.id.text_view_toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back_arrow);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        textviewTitle.setText("Create Wish Card");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_creation);

        // The completion callback is empty, so nothing below waits for initialization before
        // requesting ads.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The banner is requested immediately with a default AdRequest.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        img = (ImageView) findViewById(R.id.img);

        change = (TextView) findViewById(R.id.change);
        via = (ImageView) findViewById(R.id.via);

        fragmentManager = getSupportFragmentManager();
        initToolbar();
        initMenuFragment();
        // Stickers created later by the text watchers read this field, so it must hold the last
        // chosen color.
        textcolor = Color.RED;
        frame = (FrameLayout) findViewById(R.id.layout);
        lay1 = (RelativeLayout) findViewById(R.id.lay1);
        lay2 = (RelativeLayout) findViewById(R.id.lay2);
        edit = (EditText) findViewById(R.id.edit);
        edit1 = (EditText) findViewById(R.id.edit1);
        edit2 = (EditText) findViewById(R.id.edit2);


        // Loaded up front so that the first shareImage call can show it if loading has finished by
        // then.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.sampleInter));
        // create ad request for the interstitial ad
        AdRequest intAdRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        interstitialAd.loadAd(intAdRequest);
        // If the file is missing or unreadable, the IOException is only printed; img stays empty
        // and the stickers still work.
        try {
            FileInputStream transferStream = openFileInput("transferimg");
            // decodeStream returns null for data it cannot decode, and setImageBitmap then leaves
            // the image view blank.
            transferBitmap = BitmapFactory.decodeStream(transferStream);
            transferStream.close();
            img.setImageBitmap(transferBitmap);

        } catch (IOException e) {
            e.printStackTrace();
        }
        // When MyData.isTablet reports a tablet, the frame height is fixed at 600 pixels; other
        // devices keep the height from the layout.
        if (MyData.isTablet(getApplicationContext())) {
            ViewGroup.LayoutParams params = frame.getLayoutParams();
            params.height = 600;
            frame.setLayoutParams(params);
        }

        // A missing "pos" yields "", which picks the single-sticker card and leaves wishtype null.
        SharedPreferences preferences = getSharedPreferences(wishKARuser, MODE_PRIVATE);
        // A missing username yields "", so the share text then reads "Sent By : " with nothing
        // after it.
        username = preferences.getString("username", "");

        pos = preferences.getString("pos", "");
        // Two-sticker card: both stickers start in textcolor with a yellow hint, both are added to
        // the frame, and lay2 is shown while lay1 is hidden.
        if (pos.equals("1")) {

            tv_sticker1 = new StickerTextView1(WishCreationActivity.this);
            tv_sticker1.setHintTextColor(Color.parseColor("#fff141"));
            tv_sticker1.setTextColor(textcolor);
            tv_sticker2 = new StickerTextView2(WishCreationActivity.this);
            tv_sticker2.setHintTextColor(Color.parseColor("#fff141"));
            tv_sticker2.setTextColor(textcolor);
            frame.addView(tv_sticker1);
            frame.addView(tv_sticker2);
            lay1.setVisibility(View.GONE);
            lay2.setVisibility(View.VISIBLE);

        } else {
            // Single-sticker card: one sticker in textcolor is added, and lay1 is shown while lay2
            // is hidden.
            tv_sticker = new StickerTextView(WishCreationActivity.this);
            tv_sticker.setTextColor(textcolor);
            tv_sticker.setHintTextColor(Color.parseColor("#fff141"));
            lay1.setVisibility(View.VISIBLE);
            lay2.setVisibility(View.GONE);
            frame.addView(tv_sticker);
        }

        // Keeps tv_sticker's text in step with edit on every change, reusing the sticker or
        // replacing it with a new one.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {

                    Rect rect = new Rect();
                    frame.getHitRect(rect);
                    Log.d("CHILD", "" + frame.getChildCount());
                    // Exactly three children in the frame is taken to mean the sticker is still
                    // attached. Any other count adds a new sticker without removing one.
                    if (frame.getChildCount() == 3) {


                        // getLocalVisibleRect overwrites rect with the sticker's own visible area
                        // and returns false when no part of it is on screen, for example after it
                        // was dragged fully off the frame.
                        if (tv_sticker.getLocalVisibleRect(rect)) {
                            tv_sticker.setText(s.toString());
                            Log.d(TAG, "VISIBLE");
                        } else {
                            Log.d(TAG, "INVISIBLE");
                            // An off-screen sticker is dropped, and a new one in the current
                            // textcolor takes the text so it can be seen again.
                            frame.removeView(tv_sticker);
                            tv_sticker = new StickerTextView(WishCreationActivity.this);


                            frame.addView(tv_sticker);
                            tv_sticker.setTextColor(textcolor);
                            tv_sticker.setText(s.toString());
                        }
                    } else {
                        tv_sticker = new StickerTextView(WishCreationActivity.this);
                        frame.addView(tv_sticker);
                        tv_sticker.setTextColor(textcolor);
                        tv_sticker.setText(s.toString());
                    }


                } else {
                    // Clearing the box blanks the sticker's text but keeps the sticker in the
                    // frame, so typing again reuses it.
                    tv_sticker.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Applies the same reuse-or-replace logic as the watcher on edit, but to tv_sticker1.
        edit2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {

                    Rect rect = new Rect();
                    frame.getHitRect(rect);

                    Log.d("CHILD", "" + frame.getChildCount());
                    // tv_sticker1 is reused while it is still in the frame. Otherwise a new one
                    // is added.
                    if (frame.indexOfChild(tv_sticker1) != -1) {


                        if (tv_sticker1.getLocalVisibleRect(rect)) {
                            tv_sticker1.setText(s.toString());
                            Log.d(TAG, "VISIBLE");
                        } else {
                            Log.d(TAG, "INVISIBLE");
                            frame.removeView(tv_sticker1);
                            tv_sticker1 = new StickerTextView1(WishCreationActivity.this);


                            frame.addView(tv_sticker1);
                            tv_sticker1.setTextColor(textcolor);
                            tv_sticker1.setText(s.toString());
                        }
                    } else {
                        tv_sticker1 = new StickerTextView1(WishCreationActivity.this);
                        frame.addView(tv_sticker1);
                        tv_sticker1.setTextColor(textcolor);
                        tv_sticker1.setText(s.toString());
                    }


                } else {
                    tv_sticker1.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // edit1 drives tv_sticker2 in the same way that edit2 drives tv_sticker1.
        edit1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {

                    Rect rect = new Rect();
                    frame.getHitRect(rect);
                    Log.d("CHILD", "" + frame.getChildCount());
                    // indexOfChild returns -1 when tv_sticker2 is not a child of the frame,
                    // including when it was never added.
                    if (frame.indexOfChild(tv_sticker2) != -1) {


                        if (tv_sticker2.getLocalVisibleRect(rect)) {
                            tv_sticker2.setText(s.toString());
                            Log.d(TAG, "VISIBLE");
                        } else {
                            Log.d(TAG, "INVISIBLE");
                            frame.removeView(tv_sticker2);
                            tv_sticker2 = new StickerTextView2(WishCreationActivity.this);


                            frame.addView(tv_sticker2);
                            tv_sticker2.setTextColor(textcolor);
                            tv_sticker2.setText(s.toString());
                        }
                    } else {
                        tv_sticker2 = new StickerTextView2(WishCreationActivity.this);
                        frame.addView(tv_sticker2);
                        tv_sticker2.setTextColor(textcolor);
                        tv_sticker2.setText(s.toString());
                    }


                } else {
                    tv_sticker2.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Opens a fresh picker dialog on each tap. The chosen color only applies on OK; Cancel or
        // a tap outside leaves textcolor and the stickers unchanged.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View content = getLayoutInflater().inflate(R.layout.color_picker_dialog, null);

                // If inflation yields no view, the tap does nothing.
                if (content == null) {
                    return;
                }

                final ColorPicker picker = (ColorPicker) content.findViewById(R.id.picker);

                SVBar svBar = (SVBar) content.findViewById(R.id.svbar);
                OpacityBar opacityBar = (OpacityBar) content.findViewById(R.id.opacitybar);
                final TextView pick = (TextView) content.findViewById(R.id.hex_code);

                picker.addSVBar(svBar);
                picker.addOpacityBar(opacityBar);

                // The old center shows the current sticker color. When both tv_sticker and
                // tv_sticker1 exist, the second call wins, so tv_sticker1's color is shown.
                if (tv_sticker != null) {
                    picker.setOldCenterColor(tv_sticker.getTextColor());

                }
                if (tv_sticker1 != null) {
                    picker.setOldCenterColor(tv_sticker1.getTextColor());
                }


                picker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        // Shows the ARGB value in hex. Opaque red 0xFFFF0000 becomes "#FFFF0000",
                        // but toHexString drops leading zeros, so a fully transparent 0x00FF0000
                        // shows as "#FF0000".
                        String hex = Integer.toHexString(color).toUpperCase();
                        pick.setText("#" + hex);

                    }
                });


                AlertDialog.Builder builder = new AlertDialog.Builder(WishCreationActivity.this);
                builder.setView(content);
                builder.setTitle("Choose your color");
                builder.setCancelable(true);
                builder.setNegativeButton("Cancel", null);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored first so that stickers the watchers create later also get the new
                        // color.
                        textcolor =
                                picker.getColor();


                        // Each existing sticker is recolored, and any sticker that is null on this
                        // card is skipped.
                        if (tv_sticker1 != null) {
                            tv_sticker1.setTextColor(picker.getColor());

                        }
                        if (tv_sticker2 != null) {
                            tv_sticker2.setTextColor(picker.getColor());

                        }
                        if (tv_sticker != null) {
                            tv_sticker.setTextColor(picker.getColor());
                        }
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        // Maps "0" to "24" to the label saved as a favourite's type; any value outside that range
        // leaves wishtype unset.
        if (pos.equalsIgnoreCase("0")) {
            wishtype = "Birthday Wishes";
        } else if (pos.equalsIgnoreCase("1")) {
            wishtype = "Anniversary Wishes";
        } else if (pos.equalsIgnoreCase("2")) {
            wishtype = "Love You Wishes";
        } else if (pos.equalsIgnoreCase("3")) {
            wishtype = "Miss You Wishes";
        } else if (pos.equalsIgnoreCase("4")) {
            wishtype = "Sorry Wishes";
        } else if (pos.equalsIgnoreCase("5")) {
            wishtype = "Thanks Wishes";
        } else if (pos.equalsIgnoreCase("6")) {
            wishtype = "Congrats Wishes";
        } else if (pos.equalsIgnoreCase("7")) {
            wishtype = "New year Wishes";
        } else if (pos.equalsIgnoreCase("8")) {
            wishtype = "Lohri Wishes";
        } else if (pos.equalsIgnoreCase("9")) {
            wishtype = "Republic Day Wishes";
        } else if (pos.equalsIgnoreCase("10")) {
            wishtype = "Valentines Wishes";
        } else if (pos.equalsIgnoreCase("11")) {
            wishtype = "Holi Wishes";
        } else if (pos.equalsIgnoreCase("12")) {
            wishtype = "Father's day Wishes";
        } else if (pos.equalsIgnoreCase("13")) {
            wishtype = "Mother's Day Wishes";
        } else if (pos.equalsIgnoreCase("14")) {
            wishtype = "Rakhi Wishes";
        } else if (pos.equalsIgnoreCase("15")) {
            wishtype = "Eid Wishes";
        } else if (pos.equalsIgnoreCase("16")) {
            wishtype = "Independence Day Wishes";
        } else if (pos.equalsIgnoreCase("17")) {
            wishtype = "ShivRatri Wishes";
        } else if (pos.equalsIgnoreCase("18")) {
            wishtype = "NavRatri Wishes";
        } else if (pos.equalsIgnoreCase("19")) {
            wishtype = "Janmashtami Wishes";
        } else if (pos.equalsIgnoreCase("20")) {
            wishtype = "KarwaChauth Wishes";
        } else if (pos.equalsIgnoreCase("21")) {
            wishtype = "Dussehra Wishes";
        } else if (pos.equalsIgnoreCase("22")) {
            wishtype = "Diwali Wishes";
        } else if (pos.equalsIgnoreCase("23")) {
            wishtype = "BhaiDooj Wishes";
        } else if (pos.equalsIgnoreCase("24")) {
            wishtype = "Christmas Wishes";
        }
    }

    /**
     * Inflates the menu containing the context_menu item that onOptionsItemSelected handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_wish_creation, menu);
        return true;
    }

    @Override
    public void onMenuItemClick(View clickedView, int position) {

        if (position == 2) {

            // Controls are hidden so they are not drawn into the saved bitmap; nothing here shows
            // them again afterwards.
            if (null != tv_sticker) {
                tv_sticker.setControlItemsHidden(true);
            }
            // A non-null tv_sticker1 is taken to mean the two-sticker card, so tv_sticker2 is
            // hidden without a check of its own.
            if (null != tv_sticker1) {
                tv_sticker1.setControlItemsHidden(true);
                tv_sticker2.setControlItemsHidden(true);
            }

            canvas1 = (FrameLayout) findViewById(R.id.layout);
            canvas1.setDrawingCacheEnabled(true);

            // Both arguments are 0, which gives an UNSPECIFIED spec of size 0 and lets the frame
            // measure itself to the size it wants before its drawing cache is built.
            int measureSpec = View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            canvas1.measure(measureSpec, measureSpec);

            canvas1.buildDrawingCache();
            // The copy is taken before the cache is disabled, because disabling it releases the
            // cached bitmap; the copy stays usable for compress.
            Bitmap bitmap = Bitmap.createBitmap(canvas1.getDrawingCache());
            canvas1.setDrawingCacheEnabled(false);

            try {
                // When external storage is mounted, the card goes to the fixed folder
                // /sdcard/WishKAR/, created if needed. Otherwise it goes to the public Pictures
                // directory.
                Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

                if (isSDPresent) {

                    path = new File("/sdcard/WishKAR/");
                    path.mkdirs();
                } else {
                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                }
                // The current time in milliseconds names the file, so each save creates a new file
                // instead of overwriting an earlier one.
                File image = new File(path, System.currentTimeMillis() + ".jpg");

                FileOutputStream fOut = new FileOutputStream(image);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
                // getUriForFile throws IllegalArgumentException for a folder outside the
                // provider's configured paths. That lands in the catch, which shows the failure
                // toast even though the JPEG was already written.
                imageUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), new File(image.getAbsolutePath()));
                Toast.makeText(WishCreationActivity.this, "Wish Card saved in your wishKAR folder.", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                Toast.makeText(WishCreationActivity.this, "Wish Card could not be saved.", Toast.LENGTH_LONG).show();
            }


        }


        if (position == 1) {
            shareImage();
        }
        if (position == 3) {
            // The date is recorded with the favourite as a two-digit day, an English month
            // abbreviation and a four-digit year; Locale.US keeps month names independent of the
            // device language.
            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();

            String date = df.format(cal.getTime());
            Log.d("DATE", date);
            // The thumbnail is written first because it sets imageUri, which the item stores. If
            // writing fails, nothing is saved to the favourites.
            if (!saveImage()) {
                Toast.makeText(WishCreationActivity.this, "Wish Card could not be added to your favourites.", Toast.LENGTH_LONG).show();
                return;
            }
            FavouriteItem item = new FavouriteItem();
            item.setUri("" + imageUri);
            // The single card uses tv_sticker's text. Otherwise the two texts are joined by one
            // space, so "Happy" and "Anniversary" give "Happy Anniversary".
            if (tv_sticker != null) {
                item.setName(tv_sticker.getText().toString());
            } else {
                item.setName(tv_sticker1.getText().toString() + " " + tv_sticker2.getText().toString());
            }
            item.setType(wishtype);
            item.setDate(date);
            // Hands the completed record to the local favourites store.
            AddfavDaoImpl addfavDao = new AddfavDaoImpl(WishCreationActivity.this);
            addfavDao.save(item);
            Toast.makeText(WishCreationActivity.this, "Wish Card added to your favourites.", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Long clicks on menu items do nothing.
     */
    @Override
    public void onMenuItemLongClick(View clickedView, int position) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The tag lookup stops a second tap from adding the fragment again while it is already
        // showing; the method always returns the superclass result.
        if (id == R.id.context_menu) {
            if (fragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) == null) {
                mMenuDialogFragment.show(fragmentManager, ContextMenuDialogFragment.TAG);
            }
        }

        return super.onOptionsItemSelected(item);
    }


    public boolean saveImage() {
        if (null != tv_sticker) {
            tv_sticker.setControlItemsHidden(true);
        }
        if (null != tv_sticker1) {
            tv_sticker1.setControlItemsHidden(true);
            tv_sticker2.setControlItemsHidden(true);
        }

        canvas1 = (FrameLayout) findViewById(R.id.layout);
        canvas1.setDrawingCacheEnabled(true);

        int measureSpec = View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        canvas1.measure(measureSpec, measureSpec);

        canvas1.buildDrawingCache();
        Bitmap b = canvas1.getDrawingCache();
        // Scaling ignores aspect ratio: a 600 by 400 capture is scaled by one fifth across and by
        // 0.3 down. The outer createBitmap copies the scaled result before the cache is disabled.
        Bitmap bitmap = Bitmap.createBitmap(Bitmap.createScaledBitmap(b, 120, 120, false));
        canvas1.setDrawingCacheEnabled(false);


        try {
            Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

            if (isSDPresent) {

                path = new File("/sdcard/WishKAR/Favorites_thumbnails/");
                path.mkdirs();
            } else {
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            }

            File image = new File(path, System.currentTimeMillis() + ".jpg");

            FileOutputStream fOut = new FileOutputStream(image);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
            // This is a plain file URI rather than a FileProvider URI, and the favourite keeps it
            // only as text.
            imageUri = Uri.parse("file://" + image.getAbsolutePath());
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());

        }
        return false;
    }


    /**
     * Shows an interstitial if one is ready, requests the next one, writes the full card as the
     * download action does, and then opens a chooser with extra app targets.
     */
    public void shareImage() {

        // If the ad has not loaded yet, no ad is shown and sharing continues anyway.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

        // The new instance starts loading at once so that a later share can show it.
        interstitialAd = new InterstitialAd(WishCreationActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.sampleInter));
        // create ad request for the interstitial ad
        AdRequest intAdRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        interstitialAd.loadAd(intAdRequest);

        if (null != tv_sticker) {
            tv_sticker.setControlItemsHidden(true);
        }
        if (null != tv_sticker1) {
            tv_sticker1.setControlItemsHidden(true);
            tv_sticker2.setControlItemsHidden(true);
        }
        canvas1 = (FrameLayout) findViewById(R.id.layout);
        canvas1.setDrawingCacheEnabled(true);

        int measureSpec = View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        canvas1.measure(measureSpec, measureSpec);

        canvas1.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(canvas1.getDrawingCache());
        canvas1.setDrawingCacheEnabled(false);

        try {
            Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

            if (isSDPresent) {

                path = new File("/sdcard/WishKAR/");
                path.mkdirs();
            } else {
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            }
            File image = new File(path, System.currentTimeMillis() + ".jpg");

            FileOutputStream fOut = new FileOutputStream(image);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
            imageUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), new File(image.getAbsolutePath()));

            // The default share intent. Its EXTRA_TEXT has a space before the colon, while the
            // per-app intents below do not.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sent By : " + username + "\n");


            PackageManager pm = getPackageManager();
            // Used only to ask which activities accept an image/jpeg send. It is never started.
            Intent openInChooser = new Intent(Intent.ACTION_SEND);
            openInChooser.setType("image/jpeg");
            openInChooser.putExtra(Intent.EXTRA_STREAM, imageUri);

            Intent chooser = Intent.createChooser(shareIntent, "Share via");

            // Lists every activity that accepts an image/jpeg send, and the loop below inspects
            // each one by package name.
            List<ResolveInfo> resInfo = pm.queryIntentActivities(openInChooser, 0);
            List<LabeledIntent> intentList = new ArrayList<>();

            for (int i = 0; i < resInfo.size(); i++) {
                ResolveInfo ri = resInfo.get(i);
                String packageName = ri.activityInfo.packageName;
                // A package name containing "android.email" pins shareIntent, which the chooser
                // already wraps, to that package.
                if (packageName.contains("android.email")) {
                    shareIntent.setPackage(packageName);
                } else if (packageName.contains("facebook") || packageName.contains("android.gm") || packageName.contains("com.whatsapp")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);

                    intent.setType("image/jpeg");
                    intent.putExtra(Intent.EXTRA_TEXT, "Sent By :" + username + "\n");
                    if (packageName.contains("facebook")) {
                        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    } else if (packageName.contains("whatsapp")) {
                        intent.putExtra(Intent.EXTRA_STREAM, imageUri); // uri from FileProvider


                    } else if (packageName.contains("android.gm")) {
                        intent.putExtra(Intent.EXTRA_STREAM, imageUri); // uri from FileProvider
                        // Gmail is offered with the message/rfc822 type instead of image/jpeg.
                        intent.setType("message/rfc822");

                    }

                    // Labeled with the activity's own label and icon so that the chooser shows it
                    // like a normal entry.
                    intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
                }


            }

            // convert intentList to array

            LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);

            // EXTRA_INITIAL_INTENTS puts these explicit intents into the chooser alongside the
            // matches for shareIntent.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);


            // Any exception on the way, from the file write to the chooser, is only logged, and no
            // toast is shown.
            startActivity(chooser);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());

        }
    }
}
