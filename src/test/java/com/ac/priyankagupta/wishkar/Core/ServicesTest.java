/*
 * Robolectric tests for the app's background parts. They cover NotificationFrmLocal posting one
 * notification per reminder due today, and MyFirebaseMessagingService turning pushed messages into
 * notifications and storing new tokens. They also cover the splash progress dialog that stays up
 * until the splash moves on. The helpers read posted notifications back through the
 * notification-manager shadow, including the Intent that each notification's tap would start.
 * Tests that need reminders first call Screens.useDeviceStorage and then add rows through
 * RemindersTest.reminder.
 */
package com.ac.priyankagupta.wishkar.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ac.priyankagupta.wishkar.Activities.SplashActivity;
import com.ac.priyankagupta.wishkar.RemindersTest;
import com.ac.priyankagupta.wishkar.Screens;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Returns the shadow of the system notification manager, so tests can count the notifications
     * the app posted and fetch them by id.
     */
    static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * The Intent that tapping the notification would start, read out of its PendingIntent.
     */
    static Intent target(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /**
     * The title as the notification builder stored it in the extras.
     */
    static String title(Notification notification) {
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }

    /** Hands the service a message as the messaging stand-in does: extras of its start Intent. */
    static void push(Intent message) {
        // create() then startCommand with flags 0 and start id 1, so the message Intent reaches
        // the service's start handling.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void todaysRemindersEachGetANotification() throws Exception {
        Screens.useDeviceStorage();
        Calendar now = Calendar.getInstance();
        // Due today, because day and month are both taken from the current date. The returned id
        // is later used as the notification id.
        int id = RemindersTest.reminder("BirthDay", "Asha", now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH));
        // Two months ahead, so this reminder must not produce a notification.
        RemindersTest.reminder("BirthDay", "Ravi", 1, now.get(Calendar.MONTH) + 2);
        NotificationFrmLocal service = Robolectric.buildIntentService(NotificationFrmLocal.class).create().get();
        service.onHandleIntent(new Intent(service, NotificationFrmLocal.class));
        // Exactly one notification, the one for the reminder due today. It is fetched by the
        // reminder's id, so notification ids follow reminder ids.
        assertEquals(1, notifications().size());
        Notification notification = notifications().getNotification(id);
        assertEquals("Happy BirthDay", title(notification));
        assertEquals("Wish Asha", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("wishKar", notification.getChannelId());
        // With no "emailid" stored, tapping the notification opens registration.
        assertEquals("com.ac.priyankagupta.wishkar.Activities.MainActivity", target(notification).getComponent().getClassName());

        // commit() writes synchronously, so the second run sees a registered user. The
        // notification under the same id is posted again and now opens ReminderActivity.
        Screens.prefs().edit().putString("emailid", "asha@example.com").commit();
        service.onHandleIntent(new Intent(service, NotificationFrmLocal.class));
        assertEquals("com.ac.priyankagupta.wishkar.Activities.ReminderActivity", target(notifications().getNotification(id)).getComponent().getClassName());
    }

    @Test
    public void pushMessageDataWinsOverItsNotification() {
        // The message carries both the notification.* keys and the data keys. The data title and
        // message must win, and the deep link and message must travel on the Intent that opens
        // SplashActivity.
        push(new Intent().putExtra("notification.title", "Diwali").putExtra("notification.body", "Send a card")
                .putExtra("title", "Happy Diwali").putExtra("message", "Send a Diwali card").putExtra("deep_link", "wishkar://diwali"));
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("Happy Diwali", title(notification));
        assertEquals("Send a Diwali card", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent open = target(notification);
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("wishkar://diwali", open.getDataString());
        assertEquals("Send a Diwali card", open.getStringExtra("message"));
    }

    @Test
    public void eachPushMessageGetsItsOwnNotificationWithOnlyItsOwnPayload() {
        // One service instance handles both messages, to check that nothing from the first message
        // leaks into the second.
        ServiceController<MyFirebaseMessagingService> service = Robolectric.buildService(MyFirebaseMessagingService.class).create();
        service.withIntent(new Intent().putExtra("title", "Happy Diwali").putExtra("deep_link", "wishkar://diwali").putExtra("tag", "festival")).startCommand(0, 1);
        service.withIntent(new Intent().putExtra("notification.body", "Hello")).startCommand(0, 2);
        List<Notification> all = notifications().getAllNotifications();
        assertEquals(2, all.size());
        assertEquals("Happy Diwali", title(all.get(0)));
        // The second message has no title key, so its notification falls back to the title
        // "wishKAR", which is spelled differently from the "wishKar" channel id.
        assertEquals("wishKAR", title(all.get(1)));
        Intent second = target(all.get(1));
        // No data uri and no "tag" extra, so the first message's deep link and tag did not carry
        // over.
        assertNull(second.getData());
        assertFalse(second.hasExtra("tag"));
    }

    @Test
    public void newTokenIsStoredAndReadBack() {
        // A new-token Intent carries the token as an extra. The service must save it where
        // AppUtility.retrieveToken reads.
        push(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, "token-1"));
        assertEquals("token-1", AppUtility.retrieveToken(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void splashShowsTheProgressDialogUntilItMovesOn() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The latest dialog is the splash's TransDialog.
        assertTrue(progress instanceof TransDialog);
        // Back must not dismiss it, and neither may a tap outside it.
        progress.onBackPressed();
        assertTrue(progress.isShowing());
        assertFalse(shadowOf(progress).isCancelableOnTouchOutside());
        // Idling three seconds runs SplashActivity's 2000 ms delayed step, which hides the dialog
        // before opening the next screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(progress.isShowing());
    }
}
