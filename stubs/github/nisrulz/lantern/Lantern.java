// Stand-in for the Lantern library (not served): switches the torch of the first camera that has a
// flash through CameraManager.setTorchMode, pulses it on a Handler, and keeps the activity's screen
// on and at full brightness.
package github.nisrulz.lantern;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.util.concurrent.TimeUnit;

public class Lantern {
    private static final String TAG = "Lantern";

    private final Activity activity;
    private final CameraManager cameraManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String cameraId;
    private boolean torchEnabled;
    private boolean torchOn;
    private boolean pulsing;
    private long delayMillis = 1000;

    // Each run flips the torch and comes back after the delay.
    private final Runnable pulseStep = new Runnable() {
        @Override
        public void run() {
            switchTorch(!torchOn);
            handler.postDelayed(this, delayMillis);
        }
    };

    public Lantern(Activity activity) {
        this.activity = activity;
        this.cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
    }

    /** True when the CAMERA permission is granted and a camera with a flash was found. */
    public boolean initTorch() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try {
            for (String id : cameraManager.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraId = id;
                    return true;
                }
            }
        } catch (CameraAccessException e) {
            Log.e(TAG, "Cannot read the cameras", e);
        }
        return false;
    }

    public Lantern alwaysOnDisplay(boolean enable) {
        if (enable) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        return this;
    }

    public Lantern fullBrightDisplay(boolean enable) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = enable ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(params);
        return this;
    }

    /** Switches the torch on or off; off also ends a pulse. */
    public Lantern enableTorchMode(boolean enable) {
        torchEnabled = enable;
        if (!enable) {
            stopPulse();
        }
        switchTorch(enable);
        return this;
    }

    /** Starts or ends flipping the torch every delay; ending leaves it as enableTorchMode set it. */
    public Lantern pulse(boolean enable) {
        stopPulse();
        if (enable) {
            pulsing = true;
            handler.postDelayed(pulseStep, delayMillis);
        } else {
            switchTorch(torchEnabled);
        }
        return this;
    }

    /** The pulse interval; a running pulse continues at the new one. */
    public Lantern withDelay(long delay, TimeUnit unit) {
        delayMillis = unit.toMillis(delay);
        if (pulsing) {
            pulse(true);
        }
        return this;
    }

    private void stopPulse() {
        pulsing = false;
        handler.removeCallbacks(pulseStep);
    }

    private void switchTorch(boolean on) {
        // Without initTorch's camera there is no torch to switch.
        if (cameraId == null) {
            return;
        }
        try {
            cameraManager.setTorchMode(cameraId, on);
            torchOn = on;
        } catch (CameraAccessException e) {
            Log.e(TAG, "Cannot switch the torch", e);
        }
    }
}
