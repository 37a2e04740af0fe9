/*
 * Runs SplashScreen through its permission request and checks where it goes next. answer() starts
 * the splash, lets the animation finish, takes the permission request the splash launched and
 * replies with the chosen grants. With every permission granted, the splash opens MainActivity and
 * finishes. With one refused, PermissionX shows its settings dialog, and cancelling that leads to
 * a toast, then closing five seconds later with no next screen.
 */
package com.jalririo.knowyourdevices.module.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.os.Looper;

import com.jalririo.knowyourdevices.module.home.MainActivity;
import com.permissionx.guolindev.dialog.RationaleDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** Starts the splash, lets its 2 s text animation end, and allows all permissions but one. */
    private SplashScreen answer(String refused) {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // 2.5 s covers the 2 s animation with some margin, by which time the request has been
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        ShadowActivity.IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
        // The request is also queued as a plain started activity; popping it here keeps the tests
        // from reading it later as the next screen.
        shadowOf(splash).getNextStartedActivity();
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // The splash asks for five permissions, and the test breaks if that count changes.
        assertEquals(5, names.length);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            // Entries left at 0 read as PERMISSION_GRANTED. The refused name is marked denied and
            // not granted in the shadow, so later checks also see it refused. With null nothing
            // matches and everything is granted.
            if (names[i].equals(refused)) {
                results[i] = PackageManager.PERMISSION_DENIED;
            } else {
                shadowOf(splash.getApplication()).grantPermissions(names[i]);
            }
        }
        splash.onRequestPermissionsResult(request.requestCode, names, results);
        // Idling runs whatever the result callback posted before the tests look.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void allGrantedOpensTheHomeScreen() {
        SplashScreen splash = answer(null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void oneRefusedShowsTheToastAndClosesFiveSecondsLater() {
        // The platform's permission groups, which PermissionX's settings dialog lists.
        for (String group : new String[] {"CAMERA"}) {
            // Registers the camera permission group with a stock label and icon, so the settings
            // dialog has an entry to show for the refused permission.
            PermissionGroupInfo info = new PermissionGroupInfo();
            info.name = "android.permission-group." + group;
            info.labelRes = android.R.string.unknownName;
            info.icon = android.R.drawable.ic_menu_info_details;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionGroupInfo(info);
        }
        SplashScreen splash = answer(Manifest.permission.CAMERA);
        // A permanently refused permission is offered in the settings dialog first; the user cancels.
        RationaleDialog settings = (RationaleDialog) ShadowDialog.getLatestDialog();
        settings.getNegativeButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("These permissions are denied: [android.permission.CAMERA]"));
        assertFalse(splash.isFinishing());
        // Five seconds of Looper time pass before the splash finishes, and it starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
