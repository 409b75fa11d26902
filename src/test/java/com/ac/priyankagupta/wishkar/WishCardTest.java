/*
 * Covers picking a theme and building a wish card. The category index stored under "pos" decides
 * how many text fields and stickers WishCreationActivity shows, and the stored username signs
 * shared cards. The card's context menu shares, downloads or marks the card as a favourite. card()
 * writes both preferences before opening the screen, because the screen reads them when it starts.
 * stickers() then collects the StickerTextView children of the card frame in order. setUp empties
 * the storage folder, so the download listing sees only that test's file.
 */
package com.ac.priyankagupta.wishkar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ac.priyankagupta.wishkar.Activities.SelectThemeActivity;
import com.ac.priyankagupta.wishkar.Activities.WishCreationActivity;
import com.ac.priyankagupta.wishkar.Core.StickerTextView;
import com.ac.priyankagupta.wishkar.Core.StickerTextView1;
import com.ac.priyankagupta.wishkar.Core.StickerTextView2;
import com.ac.priyankagupta.wishkar.DataModels.FavouriteItem;
import com.ac.priyankagupta.wishkar.LocalDataBase.AddfavDaoImpl;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WishCardTest {

    @Before
    public void setUp() throws Exception {
        Screens.useDeviceStorage();
    }

    /** Opens the card screen as the category at pos left it. */
    static WishCreationActivity card(String pos) {
        // commit is synchronous, so both values are stored before the screen starts and reads
        // them.
        Screens.prefs().edit().putString("pos", pos).putString("username", "Asha").commit();
        return Screens.open(WishCreationActivity.class);
    }

    /** The stickers on the card, in the frame's order. */
    static List<StickerTextView> stickers(android.app.Activity card) {
        // Only direct children of the frame are checked. StickerTextView1 and StickerTextView2
        // pass the instanceof test as subtypes.
        FrameLayout frame = card.findViewById(R.id.layout);
        List<StickerTextView> stickers = new ArrayList<>();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof StickerTextView) {
                stickers.add((StickerTextView) frame.getChildAt(i));
            }
        }
        return stickers;
    }

    static void type(android.app.Activity card, int field, String text) {
        ((EditText) card.findViewById(field)).setText(text);
        // Idles so any work queued on the main looper by the text change runs before the stickers
        // are read.
        Screens.idle();
    }

    static void drag(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        // Down at (100, 100), then move and up at the offset, 10 ms apart. A dx of 5000 moves the
        // sticker's translation by 5000, as the colour test checks.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
    }

    @Test
    public void themesOfTheStoredCategoryOpenAsACard() {
        Screens.prefs().edit().putString("pos", "1").commit();
        // Category 1 offers 16 themes and category 0 offers 24.
        assertEquals(16, ((RecyclerView) Screens.open(SelectThemeActivity.class).findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        Screens.prefs().edit().putString("pos", "0").commit();
        SelectThemeActivity themes = Screens.open(SelectThemeActivity.class);
        RecyclerView list = themes.findViewById(R.id.my_recycler_view);
        assertEquals(24, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.lay2).performClick();
        // Tapping a theme writes its image to a "transferimg" file in internal storage; a length
        // above 0 shows the file was written.
        assertTrue(new File(themes.getFilesDir(), "transferimg").length() > 0);
        assertEquals(WishCreationActivity.class.getName(), Screens.screenOf(Screens.nextStarted(themes)));
        // The card screen opened next has an image on its img view.
        assertNotNull(((ImageView) card("0").findViewById(R.id.img)).getDrawable());
        themes.onBackPressed();
        assertEquals("com.ac.priyankagupta.wishkar.Activities.HomeActivity", Screens.screenOf(Screens.nextStarted(themes)));
    }

    @Test
    public void typedTextShowsOnTheStickersOfTheCategory() {
        WishCreationActivity birthday = card("0");
        type(birthday, R.id.edit, "Happy birthday");
        // The birthday category has a single text field and so a single sticker.
        assertEquals(1, stickers(birthday).size());
        assertEquals("Happy birthday", stickers(birthday).get(0).getText().toString());

        WishCreationActivity anniversary = card("1");
        // edit2 feeds the first sticker and edit1 the second, the order asserted below.
        type(anniversary, R.id.edit2, "Happy");
        type(anniversary, R.id.edit1, "anniversary");
        List<StickerTextView> two = stickers(anniversary);
        assertEquals(2, two.size());
        assertTrue(two.get(0) instanceof StickerTextView1 && two.get(1) instanceof StickerTextView2);
        assertEquals("Happy", two.get(0).getText().toString());
        assertEquals("anniversary", two.get(1).getText().toString());
    }

    @Test
    public void chosenColourPaintsTheStickersAndThoseMadeLater() {
        WishCreationActivity card = card("0");
        // The change button opens a dialog holding a colour picker; the positive button applies
        // the colour.
        card.findViewById(R.id.change).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ColorPicker picker = dialog.findViewById(R.id.picker);
        picker.setColor(Color.BLUE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // The expected colour is read back from the picker.
        assertEquals(picker.getColor(), stickers(card).get(0).getTextColor());

        StickerTextView first = stickers(card).get(0);
        // Drags far beyond the view; the translation follows the full 5000 without limiting.
        drag(first, 5000, 5000);
        assertEquals(5000f, first.getTranslationX(), 0.1f);
        // New text replaces the sticker with a new view, yet the chosen colour carries over to it.
        type(card, R.id.edit, "Thanks");
        StickerTextView replaced = stickers(card).get(0);
        assertTrue(replaced != first);
        assertEquals("Thanks", replaced.getText().toString());
        assertEquals(picker.getColor(), replaced.getTextColor());
    }

    @Test
    public void sendSharesTheCardWithTheSender() {
        WishCreationActivity card = card("0");
        type(card, R.id.edit, "Happy birthday");
        // Position 1 of the card menu is send.
        Screens.tapMenu(card, 1);
        Intent chooser = Screens.nextStarted(card);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is "Sent By : " followed by the stored username and a newline.
        assertEquals("Sent By : Asha\n", share.getStringExtra(Intent.EXTRA_TEXT));
        Uri card1 = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", card1.getScheme());
        // The card image is shared as a content uri under the app's package authority.
        assertEquals("com.ac.priyankagupta.wishkar", card1.getAuthority());
        // After sharing, the sticker has no background.
        assertNull(stickers(card).get(0).getBackground());
    }

    @Test
    public void downloadWritesTheCardAsAJpeg() {
        WishCreationActivity card = card("0");
        type(card, R.id.edit, "Happy birthday");
        // Position 2 of the card menu is download.
        Screens.tapMenu(card, 2);
        assertEquals("Wish Card saved in your wishKAR folder.", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).getPath()).listFiles();
        // Exactly one file, since setUp emptied the storage folder.
        assertEquals(1, saved.length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, which is enough for the MIME type without
        // decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertNull(stickers(card).get(0).getBackground());
    }

    @Test
    public void markFavoriteStoresTheCardsRow() {
        WishCreationActivity card = card("1");
        type(card, R.id.edit2, "Happy");
        type(card, R.id.edit1, "anniversary");
        // Position 3 of the card menu is Mark Favorite.
        Screens.tapMenu(card, 3);
        assertEquals("Wish Card added to your favourites.", ShadowToast.getTextOfLatestToast());
        List<FavouriteItem> favourites = new AddfavDaoImpl(RuntimeEnvironment.getApplication()).getAllFavs();
        assertEquals(1, favourites.size());
        FavouriteItem favourite = favourites.get(0);
        // The name joins the two stickers' texts with a space.
        assertEquals("Happy anniversary", favourite.getName());
        // Category 1 is stored with the type "Anniversary Wishes".
        assertEquals("Anniversary Wishes", favourite.getType());
        // The date is formatted as dd-MMM-yyyy in US English and computed when the assertion runs.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date()), favourite.getDate());
        // The stored uri's path points at a thumbnail whose size is 120 by 120.
        assertArrayEquals(new int[]{120, 120}, CustomCardTest.sizeOf(Uri.parse(favourite.getUri()).getPath()));
    }

    @Test
    public void aCardThatCannotBeWrittenIsNeitherSavedNorAFavourite() throws Exception {
        WishCreationActivity card = card("0");
        type(card, R.id.edit, "Happy birthday");
        // Runs the shared failure checks on a birthday card that has text.
        downloadAndFavouriteFail(card);
    }

    /** With the Pictures folder blocked, Download and Mark Favorite say so and store nothing. */
    static void downloadAndFavouriteFail(AppCompatActivity card) throws Exception {
        // Turns the Pictures folder into a plain file before either menu action runs.
        Screens.blockPictures();
        Screens.tapMenu(card, 2);
        assertEquals("Wish Card could not be saved.", ShadowToast.getTextOfLatestToast());
        // Mark Favorite is tried after the failed download and must also refuse.
        Screens.tapMenu(card, 3);
        assertEquals("Wish Card could not be added to your favourites.", ShadowToast.getTextOfLatestToast());
        // No favourite row was stored by the failed attempt.
        assertTrue(new AddfavDaoImpl(RuntimeEnvironment.getApplication()).getAllFavs().isEmpty());
    }
}
