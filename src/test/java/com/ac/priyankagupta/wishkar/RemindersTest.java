/*
 * Exercises reminders: the list screen's three tabs, the add form's validation order, the day list
 * that depends on the month, editing and deleting. Reminders are written straight through
 * AddReminderDaoImpl, with days counted from the current date. ReminderActivity then opens with
 * its pager moved to the All tab, so that page is built and laid out before it is read. The tab
 * fragments expose their lists as static fields, which the tests read directly, so those fields
 * hold the lists of the most recently built tabs.
 */
package com.ac.priyankagupta.wishkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ac.priyankagupta.wishkar.Activities.AddReminderActivity;
import com.ac.priyankagupta.wishkar.Activities.EditReminderActivity;
import com.ac.priyankagupta.wishkar.Activities.ReminderActivity;
import com.ac.priyankagupta.wishkar.Core.MyData;
import com.ac.priyankagupta.wishkar.DataModels.ReminderItem;
import com.ac.priyankagupta.wishkar.Fragments.All;
import com.ac.priyankagupta.wishkar.Fragments.Todays;
import com.ac.priyankagupta.wishkar.Fragments.Upcomings;
import com.ac.priyankagupta.wishkar.LocalDataBase.AddReminderDaoImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemindersTest {

    /**
     * Captured once when the class loads, so every test in the run measures "today" from the same
     * instant.
     */
    static final Calendar NOW = Calendar.getInstance();
    /**
     * MONTH is 0-based (January is 0), matching the month index that reminder() takes.
     */
    static final int TODAY = NOW.get(Calendar.DAY_OF_MONTH), MONTH = NOW.get(Calendar.MONTH);

    @Before
    public void setUp() throws Exception {
        Screens.useDeviceStorage();
    }

    /** Stores a reminder; month is 0 for January, and wraps past December. */
    public static int reminder(String type, String name, int day, int month) {
        ReminderItem item = new ReminderItem();
        item.setType(type);
        item.setName(name);
        item.setDate(day);
        // month % 12 wraps: December (11) + 2 = 13 becomes 1, the second name in
        // MyData.monthArray. The day is stored as given, with no check against the month's length.
        item.setMonth(MyData.monthArray.get(month % 12));
        // save returns a long id; it is narrowed to int to compare with the int "reminderid" extra
        // in the edit test.
        return (int) new AddReminderDaoImpl(RuntimeEnvironment.getApplication()).save(item);
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads only the children the list has laid out, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return names;
    }

    static ReminderActivity openAllTab() {
        ReminderActivity reminders = Screens.open(ReminderActivity.class);
        ((ViewPager) reminders.findViewById(R.id.pager)).setCurrentItem(2);
        // Idling runs the page change and layout queued on the main looper.
        Screens.idle();
        return reminders;
    }

    /** Taps the view and picks the item of that text in the list dialog it opens. */
    static void pick(View field, String item) {
        field.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Compares each adapter item by equals, so items must be strings. If none matches, nothing
        // is clicked and the dialog stays open.
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            if (item.equals(dialog.getListView().getAdapter().getItem(i))) {
                shadowOf(dialog).clickOnItem(i);
            }
        }
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void freshInstallShowsThreeEmptyTabs() {
        ReminderActivity reminders = openAllTab();
        ViewPager pager = reminders.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Page titles in order: Today, Upcoming, All.
        assertEquals("Today Upcoming All", pager.getAdapter().getPageTitle(0) + " " + pager.getAdapter().getPageTitle(1) + " " + pager.getAdapter().getPageTitle(2));
        // All three lists are empty when nothing has been stored.
        assertEquals(0, Todays.recyclerView.getAdapter().getItemCount());
        assertEquals(0, Upcomings.recyclerView.getAdapter().getItemCount());
        assertEquals(0, All.recyclerView.getAdapter().getItemCount());
        reminders.findViewById(R.id.add).performClick();
        assertEquals(AddReminderActivity.class.getName(), Screens.screenOf(Screens.nextStarted(reminders)));
        // Back from reminders starts the home screen.
        reminders.onBackPressed();
        assertEquals("com.ac.priyankagupta.wishkar.Activities.HomeActivity", Screens.screenOf(Screens.nextStarted(reminders)));
    }

    @Test
    public void tabsSortRemindersByDay() {
        reminder("BirthDay", "Asha", TODAY, MONTH);
        // Day 1 of next month counts as upcoming. Meera, on day 1 two months ahead, is left out of
        // Upcoming but still counted in All.
        reminder("Marriage Anniversary", "Ravi", 1, MONTH + 1);
        reminder("BirthDay", "Meera", 1, MONTH + 2);
        // Tomorrow is added only when it is certain to fall in the current month: on the 27th,
        // Kiran is set for the 28th.
        if (TODAY < 28) {
            reminder("BirthDay", "Kiran", TODAY + 1, MONTH);
        }
        // Yesterday is added only when the current month has one, that is, from the 2nd onward.
        if (TODAY > 1) {
            reminder("BirthDay", "Dev", TODAY - 1, MONTH);
        }
        ReminderActivity reminders = openAllTab();
        assertEquals(List.of("Asha"), names(Todays.recyclerView));
        // Upcoming lists tomorrow before next month's day 1.
        assertEquals(TODAY < 28 ? List.of("Kiran", "Ravi") : List.of("Ravi"), names(Upcomings.recyclerView));
        // All counts every stored row: Asha, Ravi and Meera, plus Kiran and Dev when added. On the
        // 15th that is 5.
        assertEquals(3 + (TODAY < 28 ? 1 : 0) + (TODAY > 1 ? 1 : 0), All.recyclerView.getAdapter().getItemCount());

        // Decoded from the same resources, so the reference pixels match the row icons.
        Bitmap birthday = BitmapFactory.decodeResource(reminders.getResources(), R.drawable.birthday);
        Bitmap anniversary = BitmapFactory.decodeResource(reminders.getResources(), R.drawable.aniversary);
        for (int i = 0; i < All.recyclerView.getChildCount(); i++) {
            View row = All.recyclerView.getChildAt(i);
            Bitmap icon = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imageView)).getDrawable()).getBitmap();
            boolean ravi = ((TextView) row.findViewById(R.id.text)).getText().toString().equals("Ravi");
            // Compares only the pixel at (48, 48): Ravi's anniversary row must show the
            // anniversary icon and every other laid-out row the birthday icon.
            assertEquals((ravi ? anniversary : birthday).getPixel(48, 48), icon.getPixel(48, 48));
        }
    }

    @Test
    public void addChecksEachFieldInOrderThenSaves() {
        AddReminderActivity add = Screens.open(AddReminderActivity.class);
        add.findViewById(R.id.date).performClick();
        // The date picker refuses to open before a month is chosen, since the day list depends on
        // the month.
        assertEquals("Please select reminder month first.", ShadowToast.getTextOfLatestToast());
        // toasts[i] is expected while only fields 0 to i-1 are filled. The form reports the first
        // empty field, in the order category, month, date, name.
        String[] toasts = {"Please select reminder category first.", "Please select reminder month.", "Please select reminder date.", "Please select reminder name."};
        Runnable[] fill = {
                () -> pick(add.findViewById(R.id.type), "BirthDay"),
                () -> pick(add.findViewById(R.id.month), "March"),
                () -> pick(add.findViewById(R.id.date), "31"),
                () -> ((EditText) add.findViewById(R.id.name)).setText("Asha")};
        // Each pass taps save with one more field filled: pass 0 with none filled, pass 3 with
        // everything but the name.
        for (int field = 0; field < 4; field++) {
            add.findViewById(R.id.addreminder).performClick();
            assertEquals(toasts[field], ShadowToast.getTextOfLatestToast());
            fill[field].run();
        }
        // With all four fields filled, save stores the reminder and returns to the list.
        add.findViewById(R.id.addreminder).performClick();
        assertEquals(ReminderActivity.class.getName(), Screens.screenOf(Screens.nextStarted(add)));
        ReminderItem saved = new AddReminderDaoImpl(add).getAllReminders().get(0);
        assertEquals("BirthDay Asha 31 March", saved.getType() + " " + saved.getName() + " " + saved.getDate() + " " + saved.getMonth());
    }

    @Test
    public void dayListFollowsTheMonth() {
        AddReminderActivity add = Screens.open(AddReminderActivity.class);
        // "Feburary" must match the month dialog's item text exactly, since pick compares by
        // equals.
        String[][] cases = {{"January", "31"}, {"April", "30"}, {"Feburary", "28"}};
        for (String[] c : cases) {
            pick(add.findViewById(R.id.month), c[0]);
            add.findViewById(R.id.date).performClick();
            AlertDialog days = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            // The month name is the failure message; the day dialog should offer one item per day
            // of that month.
            assertEquals(c[0], Integer.parseInt(c[1]), days.getListView().getAdapter().getCount());
            // Dismissed so it does not stay open under the next month dialog.
            days.dismiss();
        }
        add.onBackPressed();
        assertEquals(ReminderActivity.class.getName(), Screens.screenOf(Screens.nextStarted(add)));
    }

    @Test
    public void editOpensThePrefilledRowAndSavesIt() {
        // Month index 2 is March, so the form should show day 5 of March.
        int id = reminder("BirthDay", "Asha", 5, 2);
        ReminderActivity reminders = openAllTab();
        All.recyclerView.getChildAt(0).findViewById(R.id.edit).performClick();
        Intent edit = Screens.nextStarted(reminders);
        // The edit tap passes the row's stored id as the "reminderid" extra.
        assertEquals(id, edit.getIntExtra("reminderid", -1));
        // Robolectric only records the started intent, so the edit screen is built here from that
        // intent.
        EditReminderActivity form = Screens.open(EditReminderActivity.class, edit);
        assertEquals("BirthDay March 5 Asha", text(form, R.id.type) + " " + text(form, R.id.month) + " " + text(form, R.id.date) + " " + text(form, R.id.name));
        pick(form.findViewById(R.id.type), "Marriage Anniversary");
        ((EditText) form.findViewById(R.id.name)).setText("Asha and Ravi");
        form.findViewById(R.id.addreminder).performClick();
        ReminderItem saved = new AddReminderDaoImpl(form).getRemainderById(id);
        // Date and month were not touched and survive the save unchanged.
        assertEquals("Marriage Anniversary Asha and Ravi 5 March", saved.getType() + " " + saved.getName() + " " + saved.getDate() + " " + saved.getMonth());
        assertEquals(ReminderActivity.class.getName(), Screens.screenOf(Screens.nextStarted(form)));
    }

    @Test
    public void deleteAsksThenRefreshesTheTabs() {
        reminder("BirthDay", "Asha", TODAY, MONTH);
        // Both rows fall on today, so both appear in Today as well as All.
        reminder("BirthDay", "Ravi", TODAY, MONTH);
        openAllTab();
        All.recyclerView.getChildAt(0).findViewById(R.id.delete).performClick();
        // No leaves both rows stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnno).performClick();
        assertEquals(2, new AddReminderDaoImpl(RuntimeEnvironment.getApplication()).getAllReminders().size());
        All.recyclerView.getChildAt(0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        // Idling lets the tabs refresh after the delete.
        Screens.idle();
        assertEquals(1, new AddReminderDaoImpl(RuntimeEnvironment.getApplication()).getAllReminders().size());
        // Asha, the first child, is gone, and both Today and All now show only Ravi.
        assertEquals(List.of("Ravi"), names(All.recyclerView));
        assertEquals(List.of("Ravi"), names(Todays.recyclerView));
        assertTrue(Upcomings.recyclerView.getAdapter().getItemCount() == 0);
    }
}
