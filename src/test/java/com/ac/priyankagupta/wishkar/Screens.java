package com.ac.priyankagupta.wishkar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

/** What the tests do as a user: open a screen, tap the toolbar menu, read what opened. */
public final class Screens {

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Puts external storage in one folder, target/sdcard, emptied first, with Pictures inside it
     * as on a device (Robolectric's own defaults keep them apart and change with every test).
     */
    public static void useDeviceStorage() throws IOException {
        Path sdcard = Paths.get("target", "sdcard").toAbsolutePath();
        if (Files.exists(sdcard)) {
            try (Stream<Path> files = Files.walk(sdcard)) {
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        }
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
    }

    /** Makes the Pictures folder a plain file, so no card can be written into it. */
    public static void blockPictures() throws IOException {
        Path blocked = Paths.get("target", "sdcard", "blocked").toAbsolutePath();
        Files.createDirectories(blocked.getParent());
        Files.write(blocked, new byte[0]);
        ShadowEnvironment.setExternalStoragePublicDirectory(blocked);
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("wishKARuser", 0);
    }

    /** Opens the toolbar's context menu, as a tap on its icon does. */
    public static DialogFragment openMenu(AppCompatActivity activity) {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.context_menu));
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ContextMenuDialogFragment.TAG);
    }

    /** Opens the context menu and taps its row at this position. */
    public static void tapMenu(AppCompatActivity activity, int position) {
        ViewGroup content = openMenu(activity).getDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(position * 2).performClick();
        idle();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
