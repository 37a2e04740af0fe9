/*
 * Checks the TorchTest screen against a Robolectric camera service holding one camera, id 0, that
 * reports a flash and starts with its torch off. One test taps the torch icon and steps the main
 * looper's clock to watch the torch pulse and the icon's tint change. The other starts without the
 * camera permission and answers the screen's request by calling onRequestPermissionsResult
 * directly.
 */
package com.jalririo.knowyourdevices.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.jalririo.knowyourdevices.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

/** The torch screen that the menu's Torch item opens, on a device whose back camera has a flash. */
@RunWith(RobolectricTestRunner.class)
public class TorchTestTest {
    /**
     * Shadowed camera service whose torch state each test reads back through getTorchMode.
     */
    private CameraManager cameras;

    @Before
    public void addCameraWithFlash() throws Exception {
        cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", flash);
        // Starts the torch off, so any later on state comes from the screen.
        cameras.setTorchMode("0", false);
    }

    private static void wait(int millis) {
        // Moves the main looper's clock forward by millis, running every task posted for that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private boolean tinted(ImageView icon, int colorRes) {
        // Rebuilds the filter the screen is expected to set, the color resource in SRC_IN mode,
        // and compares it with the icon's; PorterDuffColorFilter equality compares color and mode.
        return new PorterDuffColorFilter(ContextCompat.getColor(icon.getContext(), colorRes), PorterDuff.Mode.SRC_IN)
                .equals(icon.getColorFilter());
    }

    @Test
    public void tapsSwitchAPulsingTorchOnAndOff() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TorchTest screen = Robolectric.buildActivity(TorchTest.class).setup().get();
        ImageView icon = screen.findViewById(R.id.iv_torch);

        icon.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertTrue(tinted(icon, R.color.colorAccent));
        // It pulses once a second.
        wait(1000);
        // One second after the tap the torch is off, and one more second turns it on again.
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        wait(1000);
        assertTrue(shadowOf(cameras).getTorchMode("0"));

        icon.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertTrue(tinted(icon, R.color.cardview_dark_background));
        // Three more seconds with the torch still off show that the second tap stopped the pulse.
        wait(3000);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void withoutTheCameraPermissionItAsksAndTellsWhenRefused() {
        TorchTest screen = Robolectric.buildActivity(TorchTest.class).setup().get();
        // Without the permission, setup asks for it; Robolectric records the request as a started
        // activity carrying the permission names.
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Manifest.permission.CAMERA, names[0]);

        // The answer is delivered directly with request code 100; a denial toasts the error, and a
        // tap then leaves the torch off.
        screen.onRequestPermissionsResult(100, names, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(screen.getString(R.string.error_camera_permission_needed), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.iv_torch).performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        // Granted on a later answer, the torch works without another message.
        screen.findViewById(R.id.iv_torch).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(100, names, new int[]{PackageManager.PERMISSION_GRANTED});
        // Only the denial's toast has been shown: neither the tap before granting nor the granted
        // answer adds one.
        assertEquals(1, ShadowToast.shownToastCount());
        screen.findViewById(R.id.iv_torch).performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
    }
}
