/*
 * Checks registration and the home screen. MainActivity checks its two fields, stores them in the
 * preferences that Screens.prefs reads, and moves on to HomeActivity. HomeActivity lists
 * categories and has a toolbar context menu whose rows open app screens or outside intents. Each
 * test opens its screen through Screens.open, acts through clicks or Screens.openMenu and tapMenu,
 * then reads back the next started intent, the preferences or the latest toast. Menu rows sit at
 * even child indices of the menu's layout, which is why tapMenu doubles the position and the title
 * loop steps by two.
 */
package com.ac.priyankagupta.wishkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ac.priyankagupta.wishkar.Activities.HomeActivity;
import com.ac.priyankagupta.wishkar.Activities.MainActivity;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Both fields are set before submit is tapped, so validation reads the new values.
     */
    private static void register(MainActivity main, String name, String email) {
        ((EditText) main.findViewById(R.id.name)).setText(name);
        ((EditText) main.findViewById(R.id.email)).setText(email);
        main.findViewById(R.id.submit).performClick();
    }

    @Test
    public void registrationStoresTheUserAndOpensHome() {
        MainActivity main = Screens.open(MainActivity.class);
        register(main, "Asha", "asha@example.com");
        // Name and e-mail are stored under the keys "username" and "emailid".
        assertEquals("Asha", Screens.prefs().getString("username", null));
        assertEquals("asha@example.com", Screens.prefs().getString("emailid", null));
        assertEquals(HomeActivity.class.getName(), Screens.screenOf(Screens.nextStarted(main)));
        // Registration finishes MainActivity, so back from home does not return to the form.
        assertTrue(main.isFinishing());
    }

    @Test
    public void registrationWithAnEmptyFieldOnlySaysSo() {
        MainActivity main = Screens.open(MainActivity.class);
        register(main, "", "asha@example.com");
        assertEquals("Please enter your name.", ShadowToast.getTextOfLatestToast());
        // A single space still counts as an empty e-mail.
        register(main, "Asha", " ");
        assertEquals("Please enter your e-mail.", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt wrote either key or started another screen.
        assertFalse(Screens.prefs().contains("username") || Screens.prefs().contains("emailid"));
        assertNull(Screens.nextStarted(main));
    }

    @Test
    public void homeListsTheCategoriesInAlternatingCards() {
        HomeActivity home = Screens.open(HomeActivity.class);
        RecyclerView list = home.findViewById(R.id.my_recycler_view);
        // Home offers 25 categories in all.
        assertEquals(25, list.getAdapter().getItemCount());
        // Cards alternate layouts: the first has a next view and the second a left view, which is
        // how the assertions tell them apart.
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals("Birthday", ((TextView) first.findViewById(R.id.text)).getText().toString());
        assertNotNull(first.findViewById(R.id.next));
        assertEquals("Anniversary", ((TextView) second.findViewById(R.id.text)).getText().toString());
        assertNotNull(second.findViewById(R.id.left));
    }

    @Test
    public void tappingACategoryStoresItAndOpensItsThemes() {
        HomeActivity home = Screens.open(HomeActivity.class);
        RecyclerView list = home.findViewById(R.id.my_recycler_view);
        // Tapping the third row stores its index as the string "2" under "pos", which later
        // screens read.
        list.getChildAt(2).findViewById(R.id.lay2).performClick();
        assertEquals("2", Screens.prefs().getString("pos", null));
        assertEquals("com.ac.priyankagupta.wishkar.Activities.SelectThemeActivity", Screens.screenOf(Screens.nextStarted(home)));
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuOpensOnceWithItsRowsInOrder() {
        HomeActivity home = Screens.open(HomeActivity.class);
        Screens.openMenu(home);
        // A second open must not add another menu fragment; the count by tag below checks this.
        Screens.openMenu(home);
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> ContextMenuDialogFragment.TAG.equals(f.getTag())).count());
        // The third openMenu call returns the single existing menu. The first child of its content
        // view holds the rows.
        ViewGroup rows = (ViewGroup) ((ViewGroup) Screens.openMenu(home).getDialog().findViewById(android.R.id.content)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        // Steps by two to skip the views between rows. The row at position 0 has no TextView
        // title, so the first entry is an empty string.
        for (int i = 0; i < rows.getChildCount(); i += 2) {
            View title = ((ViewGroup) rows.getChildAt(i)).getChildAt(0);
            titles.add(title instanceof TextView ? ((TextView) title).getText().toString() : "");
        }
        assertEquals(List.of("", "My Favorites", "Reminders", "Rate Us", "Share Us", "Create Custom Card"), titles);
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        // Indexed by menu position. Only positions 1, 2 and 5 are read here, so the null slots are
        // never used.
        String[] screens = {null, "FavouriteActivity", "ReminderActivity", null, null, "CustomThemeActivity"};
        for (int position : new int[]{1, 2, 5}) {
            // A fresh home for each position, because each of these taps finishes the screen.
            HomeActivity home = Screens.open(HomeActivity.class);
            Screens.tapMenu(home, position);
            assertEquals("com.ac.priyankagupta.wishkar.Activities." + screens[position], Screens.screenOf(Screens.nextStarted(home)));
            assertTrue(home.isFinishing());
            // The menu fragment is gone once another screen has been started.
            assertNull(home.getSupportFragmentManager().findFragmentByTag(ContextMenuDialogFragment.TAG));
        }
    }

    @Test
    public void rateAndShareLeaveHomeOpen() {
        HomeActivity home = Screens.open(HomeActivity.class);
        // Rate, at position 3, opens a market uri for the store listing.
        Screens.tapMenu(home, 3);
        Intent rate = Screens.nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.example.wishkar", rate.getDataString());
        Screens.tapMenu(home, 4);
        Intent share = Screens.nextStarted(home);
        // Share wraps an e-mail intent in a chooser titled "Share via"; the inner intent comes
        // from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("Share via", share.getStringExtra(Intent.EXTRA_TITLE));
        Intent email = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("Send wishing card to your loving ones"));
        // Neither outside intent finishes home.
        assertFalse(home.isFinishing());
    }

    @Test
    public void backClosesTheMenuBeforeHome() {
        HomeActivity home = Screens.open(HomeActivity.class);
        Screens.openMenu(home);
        // The first back press only closes the menu; idling lets the fragment removal run.
        home.onBackPressed();
        Screens.idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag(ContextMenuDialogFragment.TAG));
        assertFalse(home.isFinishing());
        // With the menu already gone, the second back press finishes home.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
