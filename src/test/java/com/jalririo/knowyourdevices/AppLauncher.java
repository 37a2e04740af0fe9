/*
 * Drives the app screen by screen. start() builds the first intent and sets up its activity, then
 * pumps the main Looper in half-second steps until the activity starts another one or finishes,
 * answering permission requests along the way. It then prints and draws the screen and follows the
 * next intent. At most 10 screens and 20 steps per screen (10 s of Looper time) are allowed, so an
 * app that keeps starting activities, or a screen that never moves on, cannot loop forever.
 */
package com.jalririo.knowyourdevices;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's host here: starts the app in Robolectric as the launcher would (or the activity named by
 * -Dactivity with -Dextras, as `am start` does), answers each permission request Allow, lets time
 * run so animations end, follows every activity started, and prints each screen reached with its
 * texts, writing a PNG of it to target/screens. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // The system keeps the battery state as a sticky broadcast; a charging battery at 80%.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_PRESENT, true).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300).putExtra(BatteryManager.EXTRA_VOLTAGE, 4000));
        // Every device has its own ANDROID_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                Long.toHexString(new java.util.Random().nextLong()));
        Intent intent = startIntent();
        // The walk ends when a screen starts nothing, when it leaves the app, or after the tenth
        // screen.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            // The class named in the intent is loaded and must be an Activity, or asSubclass
            // throws.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Cleared so that the inner loop waits for this activity to start something.
            intent = null;
            for (int step = 0; step < 20 && intent == null && !activity.isFinishing(); step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                // Both queues are read on each step: the for-result entry carries the request code
                // that a permission reply needs, and the plain queue gives the intent itself.
                ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
                intent = shadowOf(activity).getNextStartedActivity();
                // A permission request is answered in place and not followed, so waiting goes on
                // for the screen's next move.
                if (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                    allow(activity, forResult.requestCode, intent);
                    intent = null;
                }
            }
            show(activity);
            // An intent without a component, or one for another package, cannot be built here, so
            // the walk stops at it after printing it.
            if (intent != null && (intent.getComponent() == null
                    || !intent.getComponent().getPackageName().equals(activity.getPackageName()))) {
                System.out.println("-> started outside the app: " + intent);
                intent = null;
            }
        }
    }

    private static Intent startIntent() {
        // With no -Dactivity the launcher intent is used; a name starting with "." is taken as
        // relative to the app package, as with am start.
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                    name.startsWith(".") ? "com.jalririo.knowyourdevices" + name : name));
        }
        // Extras as key=value pairs, comma-separated; an int value is written key:int=value.
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.isEmpty()) continue;
            // Only the first "=" splits, so a value may itself contain "="; for "page:int=2" the
            // key becomes "page" and the value the int 2.
            String[] kv = pair.split("=", 2);
            if (kv[0].endsWith(":int")) intent.putExtra(kv[0].substring(0, kv[0].length() - 4), Integer.parseInt(kv[1]));
            else intent.putExtra(kv[0], kv[1]);
        }
        return intent;
    }

    /** Taps Allow on the system's permission dialog. */
    private static void allow(Activity activity, int requestCode, Intent request) {
        // Every requested permission is granted both in the shadow application, so later
        // permission checks pass, and in the results handed back.
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        int[] results = new int[names.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // The activity's own callback is called directly, as the system would call it after the
        // dialog.
        activity.onRequestPermissionsResult(requestCode, names, results);
    }

    private static void show(Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // A view not yet laid out has zero size, and createBitmap rejects zero dimensions, so such
        // a screen is only printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Files are named after the activity's simple name, so a second visit to the same
            // activity overwrites the first image.
            File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screen: " + file.getPath());
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree, so texts inside hidden containers are
        // never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
