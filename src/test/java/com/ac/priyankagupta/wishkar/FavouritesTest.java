/*
 * Drives the favourites screen against the app's local database. Rows are stored through
 * AddfavDaoImpl before FavouriteActivity opens, because the screen reads them at start. The tests
 * then read the recycler view's laid-out children for text, thumbnail width and the delete flow.
 * setUp resets external storage first, so no thumbnail files remain from an earlier test.
 */
package com.ac.priyankagupta.wishkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ac.priyankagupta.wishkar.Activities.FavouriteActivity;
import com.ac.priyankagupta.wishkar.DataModels.FavouriteItem;
import com.ac.priyankagupta.wishkar.LocalDataBase.AddfavDaoImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/**
 * Native graphics give decoded bitmaps real pixel sizes, which imageWidth relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavouritesTest {

    @Before
    public void setUp() throws Exception {
        // Points external storage at an emptied target/sdcard before any screen opens.
        Screens.useDeviceStorage();
    }

    /**
     * Fixes type and date so that only name and uri vary between rows. A uri of the string "null"
     * is how these tests store a row with no thumbnail, and such a row shows the placeholder.
     */
    static void favourite(String name, String uri) {
        FavouriteItem item = new FavouriteItem();
        item.setName(name);
        item.setType("Birthday Wishes");
        item.setDate("17-Dec-2026");
        item.setUri(uri);
        new AddfavDaoImpl(RuntimeEnvironment.getApplication()).save(item);
    }

    static int imageWidth(View row) {
        // Assumes the row's image view holds a BitmapDrawable; any other drawable fails the test
        // with a ClassCastException.
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imageView)).getDrawable()).getBitmap().getWidth();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void freshInstallOpensAnEmptyList() {
        FavouriteActivity favourites = Screens.open(FavouriteActivity.class);
        // A count of 0 shows that the database held no favourites when the screen started.
        assertEquals(0, ((RecyclerView) favourites.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        favourites.findViewById(R.id.back).performClick();
        // Back leaves favourites by starting the home screen.
        assertEquals("com.ac.priyankagupta.wishkar.Activities.HomeActivity", Screens.screenOf(Screens.nextStarted(favourites)));
    }

    @Test
    public void rowsShowTheThumbnailOrThePlaceholder() {
        favourite("Asha", "file:///sdcard/WishKAR/Favorites_thumbnails/1.jpg");
        favourite("Ravi", "null");
        RecyclerView list = Screens.open(FavouriteActivity.class).findViewById(R.id.my_recycler_view);
        // The wish line joins name and type with a space: "Asha" and "Birthday Wishes".
        assertEquals("Asha Birthday Wishes", text(list.getChildAt(0), R.id.wish));
        assertEquals("17-Dec-2026", text(list.getChildAt(0), R.id.date));
        // Robolectric's MediaStore gives every readable uri a 100-wide picture; no_image is 120 wide.
        assertEquals(100, imageWidth(list.getChildAt(0)));
        assertEquals(120, imageWidth(list.getChildAt(1)));
    }

    @Test
    public void deleteAsksThenRemovesOnlyOnYes() {
        favourite("Asha", "null");
        favourite("Ravi", "null");
        RecyclerView list = Screens.open(FavouriteActivity.class).findViewById(R.id.my_recycler_view);
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // No closes the dialog and leaves both stored rows in place.
        ask.findViewById(R.id.btnno).performClick();
        assertFalse(ask.isShowing());
        assertEquals(2, new AddfavDaoImpl(RuntimeEnvironment.getApplication()).getAllFavs().size());

        list.getChildAt(0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        // Idling lets the list refresh after Yes, before its count is read.
        Screens.idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // The tap on child 0 removed Asha, so the first remaining stored row is Ravi.
        assertEquals("Ravi", new AddfavDaoImpl(RuntimeEnvironment.getApplication()).getAllFavs().get(0).getName());
        assertTrue(text(list.getChildAt(0), R.id.wish).startsWith("Ravi"));
    }
}
