/*
 * Checks where AppLauncher.launch lands depending on stored preferences. With no "emailid" it
 * lands on MainActivity, and with one it lands on HomeActivity. On a fresh install it also starts
 * the NotificationFrmLocal service.
 */
package com.ac.priyankagupta.wishkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ac.priyankagupta.wishkar.Activities.HomeActivity;
import com.ac.priyankagupta.wishkar.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallEndsOnRegistration() {
        assertTrue(AppLauncher.launch() instanceof MainActivity);
    }

    @Test
    public void registeredUserEndsOnHome() {
        // Only "emailid" is written; its presence alone sends the launch to home. commit writes
        // synchronously, so the value is stored before launch reads it.
        Screens.prefs().edit().putString("emailid", "asha@example.com").commit();
        assertTrue(AppLauncher.launch() instanceof HomeActivity);
    }

    @Test
    public void launcherStartsTheDaysReminderService() {
        AppLauncher.launch();
        // Reads the first service start Robolectric recorded for the application.
        assertEquals("com.ac.priyankagupta.wishkar.Core.NotificationFrmLocal",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
