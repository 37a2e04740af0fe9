/*
 * Checks the activity that lists installed packages and offers actions for each package in a
 * dialog. Setup registers two packages with Robolectric's shadow package manager and gives only
 * one of them a launcher activity. It then builds the activity and pumps the main looper until the
 * list gets its adapter. The row and pick helpers find a row by its label text, tap it, tap an
 * action in the dialog and return the intent the activity started, which each test checks. Setup
 * fills the screen and list fields, and both helpers read them.
 */
package com.jalririo.knowyourdevices.module.packagehunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalririo.knowyourdevices.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The installed-apps screen that the menu's nav_package_hunter item opens, with two more packages installed. */
@RunWith(RobolectricTestRunner.class)
public class PackageHunterPackagesTest {
    private PackageHunterPackages screen;
    private RecyclerView list;

    /**
     * Setting nonLocalizedLabel means the label needs no resources. The version name is what the
     * first test expects to find in a row's second text.
     */
    private static void install(String packageName, String label, String version) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Before
    public void openTheList() throws Exception {
        install("org.example.notes", "Notes", "2.1");
        install("org.example.service", "Sync Service", "1.0");
        // Only Notes gets an activity with a MAIN plus LAUNCHER filter. Sync Service has none, and
        // that is why launching it starts nothing.
        ComponentName main = new ComponentName("org.example.notes", "org.example.notes.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);

        screen = Robolectric.buildActivity(PackageHunterPackages.class).setup().get();
        list = screen.findViewById(R.id.recycler_view);
        // The packages are read on a worker thread and handed back to the main thread.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            // The loop runs at most 100 rounds of 20 ms, about two seconds. Each round idles the
            // main looper so the result posted by the worker can run. If the adapter never
            // arrives, the loop just ends and the next assertion fails.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A hidden progress bar shows that the screen has left its loading state.
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
    }

    /** The row that shows the label, with its two texts. */
    private View row(String label) {
        // Only rows currently laid out as children are searched. contentEquals compares the label
        // with the CharSequence the TextView holds.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(android.R.id.text1);
            if (label.contentEquals(name.getText())) return list.getChildAt(i);
        }
        throw new AssertionError(label + " is not listed");
    }

    /** Taps the package's row, then the sheet's action, and returns what was started. */
    private Intent pick(String label, int action) {
        row(label).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(action).performClick();
        // Idling lets any work the action posted run before the dialog and the started activities
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        // This returns null when the action started no activity. Robolectric also removes the
        // returned intent, so each pick sees only its own.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theListShowsEachPackageAndTheSheetStartsItsActions() {
        TextView details = row("Notes").findViewById(android.R.id.text2);
        assertTrue(details.getText().toString().contains("org.example.notes"));
        assertTrue(details.getText().toString().contains("2.1"));
        row("Sync Service");

        // The uninstall and app-info intents both carry the package as a package: URI.
        Intent uninstall = pick("Notes", R.id.unistall);
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:org.example.notes", uninstall.getDataString());

        Intent info = pick("Sync Service", R.id.otherappinfo);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:org.example.service", info.getDataString());

        Intent launch = pick("Notes", R.id.launch);
        // Launch resolves to the activity registered with the launcher filter in setup.
        assertEquals(new ComponentName("org.example.notes", "org.example.notes.Main"), launch.getComponent());
    }

    @Test
    public void launchingAPackageWithoutALauncherStartsNothing() {
        // Sync Service has no launcher activity, so the launch action starts nothing and no intent
        // is queued.
        assertNull(pick("Sync Service", R.id.launch));
    }
}
