/*
 * Robolectric tests of CustomThemeActivity, the card built on the user's own photo. They cover
 * picking a photo from the library or the camera, then favouriting, saving and sharing the card.
 * They also cover the menu refusing to act without a photo, the scaling helpers, back navigation
 * and the text stickers. setUp switches to device storage and stores a user name, which the share
 * text later carries. Native graphics mode gives bitmaps real pixels, so photos can be encoded to
 * JPEG and decoded again.
 */
package com.ac.priyankagupta.wishkar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ac.priyankagupta.wishkar.Activities.CustomThemeActivity;
import com.ac.priyankagupta.wishkar.DataModels.FavouriteItem;
import com.ac.priyankagupta.wishkar.LocalDataBase.AddfavDaoImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomCardTest {

    @Before
    public void setUp() throws Exception {
        Screens.useDeviceStorage();
        // commit() makes the name readable at once, and the share assertion expects "Sent By : "
        // followed by this name.
        Screens.prefs().edit().putString("username", "Asha").commit();
    }

    /** Writes a photo of this size as a JPEG file. */
    static File photo(int width, int height) throws Exception {
        // The file is named by its size, so each case writes its own file in the app's cache
        // directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + width + "x" + height + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    static int[] sizeOf(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so width and height come back without loading any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /** Taps "select" and the option of that name in the dialog it opens. */
    static void choose(CustomThemeActivity card, String option) {
        card.findViewById(R.id.select).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Options are matched by their text, not their position. An option name that is not listed
        // clicks nothing.
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            if (option.equals(dialog.getListView().getAdapter().getItem(i))) {
                shadowOf(dialog).clickOnItem(i);
            }
        }
        // Runs the queued main-thread work, so the effects of the click can be seen.
        Screens.idle();
    }

    static int[] shownSize(CustomThemeActivity card) {
        // Assumes the image view holds a BitmapDrawable; otherwise the cast throws.
        Bitmap shown = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.img)).getDrawable()).getBitmap();
        return new int[]{shown.getWidth(), shown.getHeight()};
    }

    @Test
    public void photoFromTheLibraryMakesTheCard() throws Exception {
        CustomThemeActivity card = Screens.open(CustomThemeActivity.class);
        choose(card, "Choose from Library");
        Intent pick = Screens.nextStarted(card);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A 1200x1600 photo is shown at 612x816 with its 3:4 ratio kept: the height is scaled to
        // 816 and the width to 1200*816/1600 = 612.
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(1200, 1600))));
        assertArrayEquals(new int[]{612, 816}, shownSize(card));

        WishCardTest.type(card, R.id.edit, "Hello");
        // Menu positions used here: 3 adds the card as a favourite, 2 saves it to the wishKAR
        // folder, and 1 shares it.
        Screens.tapMenu(card, 3);
        FavouriteItem favourite = new AddfavDaoImpl(card).getAllFavs().get(0);
        assertEquals("Hello", favourite.getName());
        assertEquals("Custom Image", favourite.getType());
        Screens.tapMenu(card, 2);
        assertEquals("Wish Card saved in your wishKAR folder.", ShadowToast.getTextOfLatestToast());
        Screens.tapMenu(card, 1);
        // The started Intent is a chooser, and the real share Intent sits inside it under
        // EXTRA_INTENT.
        Intent share = Screens.nextStarted(card).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Sent By : Asha\n", share.getStringExtra(Intent.EXTRA_TEXT));
        // After sharing, the sticker shows no border.
        assertNull(WishCardTest.stickers(card).get(0).getBackground());
    }

    @Test
    public void cameraPhotoGoesThroughTheMediaStore() {
        CustomThemeActivity card = Screens.open(CustomThemeActivity.class);
        choose(card, "Take Photo");
        // With no app that resolves the capture action, choosing Take Photo starts nothing.
        assertNull("no camera app, nothing starts", Screens.nextStarted(card));

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registers a camera activity so that ACTION_IMAGE_CAPTURE resolves and the second choice
        // starts it.
        shadowOf(card.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        choose(card, "Take Photo");
        Intent capture = Screens.nextStarted(card);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The camera result is stored through MediaStore, so a provider is registered under
        // MediaStore's authority to accept it.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // The photo arrives as the "data" bitmap extra. At 400x300 it already fits within 612x816,
        // so it is shown at its own size.
        Intent result = new Intent().putExtra("data", Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        shadowOf(card).receiveResult(capture, Activity.RESULT_OK, result);
        assertArrayEquals(new int[]{400, 300}, shownSize(card));
    }

    @Test
    public void withoutAPhotoTheMenuOnlyAsksForOne() {
        CustomThemeActivity card = Screens.open(CustomThemeActivity.class);
        // Menu positions 1 to 3 each give the same toast. Resetting before each tap keeps an
        // earlier toast from passing the check.
        for (int position = 1; position <= 3; position++) {
            ShadowToast.reset();
            Screens.tapMenu(card, position);
            assertEquals("Please select any Image first.", ShadowToast.getTextOfLatestToast());
        }
        // Nothing was started and no favourite was stored.
        assertNull(Screens.nextStarted(card));
        assertTrue(new AddfavDaoImpl(card).getAllFavs().isEmpty());
    }

    @Test
    public void compressedPhotoKeepsItsRatioWithin612x816() throws Exception {
        CustomThemeActivity card = Screens.open(CustomThemeActivity.class);
        // Each case lists the input width and height, then the expected width and height. 1200x900
        // is wide, so its width caps at 612 and its height becomes 900*612/1200 = 459. For
        // 900x1050 the width also decides: 1050*612/900 = 714, which stays under 816. 400x300
        // already fits and is kept as it is.
        int[][] cases = {{900, 1200, 612, 816}, {1200, 900, 612, 459}, {900, 1050, 612, 714}, {400, 300, 400, 300}};
        for (int[] c : cases) {
            // compressImage takes a uri string and returns the path of the file it wrote, which
            // sizeOf then measures.
            String saved = card.compressImage(Uri.fromFile(photo(c[0], c[1])).toString());
            assertArrayEquals(c[0] + "x" + c[1], new int[]{c[2], c[3]}, sizeOf(saved));
        }
    }

    @Test
    public void sampleSizeKeepsTheDecodeNearTwiceTheTarget() {
        CustomThemeActivity card = Screens.open(CustomThemeActivity.class);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Each case lists the raw width and height, the required width and height, and the
        // expected sample size. 3000x4000 for 612x816 gives 5, 1000x100 for 100x100 gives 3, and
        // 500x500 is already smaller than 612x816, so it gives 1.
        int[][] cases = {{3000, 4000, 612, 816, 5}, {1000, 100, 100, 100, 3}, {500, 500, 612, 816, 1}};
        for (int[] c : cases) {
            // The same Options object is reused, and each case overwrites both dimensions before
            // the call.
            options.outWidth = c[0];
            options.outHeight = c[1];
            assertEquals(c[4], card.calculateInSampleSize(options, c[2], c[3]));
        }
    }

    @Test
    public void backArrowAndBackKeyReturnToANewHome() {
        CustomThemeActivity card = Screens.open(CustomThemeActivity.class);
        ViewGroup toolbar = card.findViewById(R.id.toolbar);
        // The toolbar's navigation arrow is an ImageButton child, so clicking every ImageButton
        // reaches it without knowing its id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertEquals("com.ac.priyankagupta.wishkar.Activities.HomeActivity", Screens.screenOf(Screens.nextStarted(card)));
        // The back arrow also finishes the card, so it is not left under the new HomeActivity.
        assertTrue(card.isFinishing());
        CustomThemeActivity again = Screens.open(CustomThemeActivity.class);
        again.onBackPressed();
        assertEquals("com.ac.priyankagupta.wishkar.Activities.HomeActivity", Screens.screenOf(Screens.nextStarted(again)));
    }

    /** Opens the custom card with a picture already on it. */
    static CustomThemeActivity withPicture() {
        CustomThemeActivity card = Screens.open(CustomThemeActivity.class);
        ((ImageView) card.findViewById(R.id.img)).setImageBitmap(Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888));
        return card;
    }

    @Test
    public void eachFieldKeepsOneStickerAndNoneShowsItsBorderWhenSaved() {
        CustomThemeActivity card = withPicture();
        // With a picture present, typing into edit1 adds a sticker. Saving right after must leave
        // every sticker without a border.
        WishCardTest.type(card, R.id.edit1, "second");
        Screens.tapMenu(card, 2);
        for (View sticker : WishCardTest.stickers(card)) {
            assertNull(sticker.getBackground());
        }
        WishCardTest.type(card, R.id.edit2, "first");
        WishCardTest.type(card, R.id.edit, "Hi");
        // Typing into the same field again updates its sticker rather than adding another, so
        // three fields give three stickers.
        WishCardTest.type(card, R.id.edit, "Hi there");
        assertEquals(3, WishCardTest.stickers(card).size());

        CustomThemeActivity other = Screens.open(CustomThemeActivity.class);
        WishCardTest.type(other, R.id.edit2, "first");
        WishCardTest.type(other, R.id.edit1, "second");
        // The third sticker holds edit1's text even though edit2 was typed first, so sticker order
        // does not follow typing order.
        assertEquals("second", WishCardTest.stickers(other).get(2).getText().toString());
    }

    @Test
    public void aCardThatCannotBeWrittenIsNeitherSavedNorAFavourite() throws Exception {
        // Reuses WishCardTest's check on a card that has a picture: when the card file cannot be
        // written, nothing is saved and no favourite is added.
        WishCardTest.downloadAndFavouriteFail(withPicture());
    }
}
