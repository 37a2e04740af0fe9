/*
 * Tests the home screen under Robolectric. start declares Bluetooth LE and GPS as features, posts
 * a sticky battery broadcast with an optional health, builds MainActivity and runs a 100 ms frame
 * so the card list lays out. Helpers find a card by its bold title, tap it, and return the next
 * started intent, so each test follows a tap to the screen it opens. The camera and network cards
 * go through Dexter's permission screen, which answer drives by hand. The rate-prompt tests seed
 * the apprater preferences so the prompt is due at start, then check how its buttons push the next
 * prompt back.
 */
package com.jalririo.knowyourdevices.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.AppRater;
import app.cards.ArcProgressHolder;
import app.cards.BasicCardHolder;
import app.cards.CircleProgressHolder;
import app.cards.SwitchHolder;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.DexterActivity;
import com.jalririo.knowyourdevices.R;
import com.jalririo.knowyourdevices.module.details.DetailsActivity;
import com.jalririo.knowyourdevices.module.diagnostics.DiagnosticsActivity;
import com.jalririo.knowyourdevices.module.sensor.SensorList;
import com.scottyab.rootbeer.RootBeer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's jobs, started as SplashScreen starts it, after the system's battery broadcast. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A null health leaves EXTRA_HEALTH out of the broadcast; each call sends a new sticky intent,
     * which replaces the one before it.
     */
    private static MainActivity start(Integer health) {
        // A phone with Bluetooth LE and GPS, but no NFC.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        // Level 80 of scale 100, which the battery card shows as progress 80.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100);
        if (health != null) battery.putExtra(BatteryManager.EXTRA_HEALTH, health);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the cards' layout pass (a display frame) run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<RecyclerView.ViewHolder> rows(MainActivity activity) {
        // Only holders attached as children are returned, in layout order. A card outside the
        // laid-out area is missed, and card() then fails for it.
        RecyclerView list = activity.findViewById(R.id.recylerview_weather_details);
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildViewHolder(list.getChildAt(i)));
        return rows;
    }

    /** The card whose bold title (textView3) reads the given text. */
    private static View card(MainActivity activity, String title) {
        for (RecyclerView.ViewHolder row : rows(activity)) {
            // The first card whose title matches is the one returned.
            if (title.equals(((TextView) row.itemView.findViewById(R.id.textView3)).getText().toString())) return row.itemView;
        }
        throw new AssertionError("no card " + title);
    }

    private static Intent tapCard(MainActivity activity, String title) {
        card(activity, title).performClick();
        idle();
        // Null when the tap started nothing, as with the Device Test tap that has no ad.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A finger's tap: down, then up, as a user gives it. */
    private static void tap(View view) {
        // Both events share down time t, and the up comes 50 ms later at (5, 5), short enough to
        // count as a click rather than a long press.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theCardListShowsTheDeviceInOrderThroughTheCardHolders() {
        // Bluetooth on and GPS off set two of the switches checked below.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3 GB free of 8 GB gives a RAM arc of (8 - 3) / 8 = 62.5%, which shows as 62.
        memory.totalMem = 8_000_000_000L;
        memory.availMem = 3_000_000_000L;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        MainActivity activity = start(BatteryManager.BATTERY_HEALTH_GOOD);
        List<RecyclerView.ViewHolder> rows = rows(activity);
        // 15 rows: the battery circle, eight basic cards, three storage arcs and three radio
        // switches, matching the holder types checked in the loop.
        assertEquals(15, rows.size());
        String[] titles = {activity.deviceInfo.getBatteryCapacity(), Build.MODEL, activity.deviceInfo.getAndroidVersionText(),
                "Cameras", activity.deviceInfo.getFingerprintStatus(), "Resolution", app.camera.TelephonyInfo.INSTANCE.getNetworkType(activity),
                "Root Detection", "Device Test", "RAM", "SD Card", "Internal Storage", "BLE Available", "NFC Not Available",
                "GPS Available"};
        for (int i = 0; i < 15; i++) {
            // Row 0 is a circle, rows 1 to 8 basic cards, rows 9 to 11 arcs and rows 12 to 14
            // switches.
            assertEquals(i == 0 ? CircleProgressHolder.class : i < 9 ? BasicCardHolder.class : i < 12 ? ArcProgressHolder.class
                    : SwitchHolder.class, rows.get(i).getClass());
            assertEquals(titles[i], text(rows.get(i).itemView, R.id.textView3));
        }
        CircleProgressHolder battery = (CircleProgressHolder) rows.get(0);
        assertEquals(80, battery.progress.getProgress());
        assertEquals("Battery health: Good", battery.title.getText().toString());
        assertEquals(Build.MANUFACTURER, text(rows.get(1).itemView, R.id.textView4));
        assertEquals(Build.VERSION.RELEASE, text(rows.get(2).itemView, R.id.textView4));
        assertEquals("Android - VANILLA_ICE_CREAM", text(rows.get(2).itemView, R.id.textView3));
        // No cameras were added in this test, so the camera card counts 0.
        assertEquals("0", text(rows.get(3).itemView, R.id.textView4));
        assertEquals(activity.deviceInfo.getScreenWidthText() + " x " + activity.deviceInfo.getScreenHeightText(),
                text(rows.get(5).itemView, R.id.textView4));
        assertEquals(activity.deviceInfo.getRootStatus(), text(rows.get(7).itemView, R.id.textView4));
        ArcProgressHolder ram = (ArcProgressHolder) rows.get(9);
        assertEquals(activity.deviceInfo.getFormattedTotalMemory(), ram.title.getText().toString());
        assertEquals(62, ram.arcProgress.getProgress());
        // With no SD card, the arc shows 0 and its title carries the message instead of a size.
        assertEquals("No SD Card", ((ArcProgressHolder) rows.get(10)).title.getText().toString());
        assertEquals(0, ((ArcProgressHolder) rows.get(10)).arcProgress.getProgress());
        // Each switch is checked when its radio is on: Bluetooth on, no NFC adapter, GPS off.
        assertTrue(((SwitchHolder) rows.get(12)).switchView.isChecked());
        assertFalse(((SwitchHolder) rows.get(13)).switchView.isChecked());
        assertFalse(((SwitchHolder) rows.get(14)).switchView.isChecked());
    }

    @Test
    public void theBatteryCardNamesTheHealth() {
        // null leaves the health extra out, and the card must then read Cold.
        Integer[] health = {BatteryManager.BATTERY_HEALTH_OVERHEAT, BatteryManager.BATTERY_HEALTH_DEAD, null};
        String[] words = {"Overheated", "Dead", "Cold"};
        // Each pass starts a new MainActivity on top of the latest sticky battery broadcast.
        for (int i = 0; i < health.length; i++) {
            MainActivity activity = start(health[i]);
            assertEquals("Battery health: " + words[i], ((CircleProgressHolder) rows(activity).get(0)).title.getText().toString());
        }
    }

    /** DetailsActivity's pages: device, OS, one per camera, CPU, battery, resolution, SIM. */
    @Test
    public void cardTapsOpenTheirOwnDetailPageWhateverTheCameraCount() throws Exception {
        // Two cameras shift the later details pages by two: battery goes to 3 + 2 = 5, resolution
        // to 4 + 2 = 6 and SIM to 5 + 2 = 7.
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(cameras).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
        MainActivity activity = start(BatteryManager.BATTERY_HEALTH_GOOD);
        String network = app.camera.TelephonyInfo.INSTANCE.getNetworkType(activity);
        // The camera and network cards ask for their permission first, and open the page only when it is granted.
        assertNull(answer(activity, tapCard(activity, network), PackageManager.PERMISSION_DENIED));
        // With the camera permission granted, the page is 2, the first camera page after device
        // and OS.
        assertEquals(2, answer(activity, tapCard(activity, "Cameras"), PackageManager.PERMISSION_GRANTED).getIntExtra("index", -1));
        assertEquals(7, answer(activity, tapCard(activity, network), PackageManager.PERMISSION_GRANTED).getIntExtra("index", -1));
        // The storage cards have no page of their own and open page 5.
        String[] cards = {Build.MODEL, activity.deviceInfo.getAndroidVersionText(), activity.deviceInfo.getBatteryCapacity(),
                "Resolution", "RAM", "SD Card", "Internal Storage"};
        // Device 0, OS 1, battery 5 and resolution 6; RAM opens page 5 as well.
        int[] pages = {0, 1, 5, 6, 5, 5, 5};
        for (int i = 0; i < cards.length; i++) {
            Intent details = tapCard(activity, cards[i]);
            assertEquals(cards[i], DetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(cards[i], pages[i], details.getIntExtra("index", -1));
        }
        // The fingerprint card opens the sensor list rather than a details page.
        assertEquals(SensorList.class.getName(), tapCard(activity, activity.deviceInfo.getFingerprintStatus()).getComponent().getClassName());
    }

    /** Answers the permission request of Dexter's screen; returns what the home screen started then. */
    private static Intent answer(MainActivity home, Intent dexter, int result) {
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        // Dexter's screen is built from the very intent the card started.
        DexterActivity screen = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Taken off the queue of started intents so it cannot be what the home screen's
        // getNextStartedActivity returns at the end.
        shadowOf(screen).getNextStartedActivity(); // the system's permission dialog
        // Granting in the shadow application makes later permission checks agree with the granted
        // result.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        // Called directly, with every requested permission given the same result, as the system
        // would call it after its dialog.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void theDeviceTestCardShowsTheRewardedAdThenOpensDiagnostics() {
        MainActivity activity = start(BatteryManager.BATTERY_HEALTH_GOOD);
        // A rewarded ad is loaded during start, before any tap.
        RewardedAd first = activity.getRewardedAd();
        assertNotNull(first);
        Intent next = tapCard(activity, "Device Test");
        assertEquals(DiagnosticsActivity.class.getName(), next.getComponent().getClassName());
        // The shown ad is spent; a new one is loaded for the next tap.
        assertNotNull(activity.getRewardedAd());
        assertNotSame(first, activity.getRewardedAd());

        // Clearing the held ad forces the tap down the no-ad path.
        activity.setRewardedAd(null);
        // No ad held: the message, and a new load.
        assertNull(tapCard(activity, "Device Test"));
        assertEquals("No ads available at this time", ShadowToast.getTextOfLatestToast());
        // Even without a shown ad, the tap loads a new one.
        assertNotNull(activity.getRewardedAd());
    }

    @Test
    public void theSwitchesTurnBluetoothOnAndOpenTheNfcAndLocationSettings() {
        MainActivity activity = start(BatteryManager.BATTERY_HEALTH_GOOD);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // Without BLUETOOTH_CONNECT the switch tap must leave the adapter off; once it is granted,
        // the same tap must turn it on.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        tap(card(activity, "BLE Available").findViewById(R.id.switch1));
        assertFalse(bluetooth.isEnabled());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        tap(card(activity, "BLE Available").findViewById(R.id.switch1));
        assertTrue(bluetooth.isEnabled());
        // With no NFC adapter, the switch can only open the NFC settings screen, just as the GPS
        // switch opens the location settings.
        tap(card(activity, "NFC Not Available").findViewById(R.id.switch1));
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        tap(card(activity, "GPS Available").findViewById(R.id.switch1));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void theRootCardShowsRootBeersVerdict() {
        MainActivity activity = start(BatteryManager.BATTERY_HEALTH_GOOD);
        tapCard(activity, "Root Detection");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // RootBeer is asked the same question here, so the test holds whether or not the machine
        // running it counts as rooted.
        boolean rooted = new RootBeer(activity).isRooted();
        assertEquals("Root Detection", text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        assertEquals(activity.getString(rooted ? R.string.text_dialog_device_rooter : R.string.text_congrates_not_rooted),
                text(dialog.getWindow().getDecorView(), android.R.id.message));
        // The dialog's custom view holds the image as its first child.
        ImageView image = (ImageView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals(rooted ? R.drawable.dino_danger : R.drawable.dog_ok, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theFloatingButtonOpensTheMenuWithTheDeviceInItsHeader() {
        MainActivity activity = start(BatteryManager.BATTERY_HEALTH_GOOD);
        ImageView button = activity.findViewById(R.id.floating_navigation_view);
        assertNotNull(button.getDrawable());
        // No NavigationView is in the content before the tap, so the menu is built only when the
        // button is pressed.
        assertNull(find(activity.findViewById(android.R.id.content), NavigationView.class));
        button.performClick();
        idle();
        NavigationView menu = find(activity.findViewById(android.R.id.content), NavigationView.class);
        assertTrue(menu.isShown());
        assertEquals(Build.MODEL, text(menu.getHeaderView(0), R.id.tv_device_name));
        assertEquals(Build.MANUFACTURER, text(menu.getHeaderView(0), R.id.tv_model_number));
        assertEquals(6, menu.getMenu().size());
    }

    /**
     * Depth-first, with the root itself included; returns the first view of the type, or null when
     * none is found.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theBannerIsAddedAndLoadedAndARewardedAdIsLoadedAtStart() {
        MainActivity activity = start(BatteryManager.BATTERY_HEALTH_GOOD);
        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals(activity.getString(R.string.inline_addaptive), banner.getAdUnitId());
        assertTrue(banner.getHeight() > 0);
        assertNotNull(activity.getRewardedAd());
    }

    /** Five launches, the first four days ago: the rate prompt is due on this start. */
    private static MainActivity startWhenThePromptIsDue() {
        // promptDue is a static field, so it keeps its value across tests in this JVM and must be
        // reset here.
        AppRater.promptDue = false; // a new process
        // commit() writes the counts at once, before the activity reads the preferences during
        // start.
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE).edit()
                .putLong("launch_count", 4).putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY).commit();
        return start(BatteryManager.BATTERY_HEALTH_GOOD);
    }

    /**
     * Milliseconds in one day, typed long so the products below cannot overflow int: 60 * DAY is
     * about 5.2 billion.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private static AlertDialog backShowsThePrompt(MainActivity activity) {
        // When the prompt is due, back shows it instead of leaving the screen.
        activity.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Know Your Device", text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        assertFalse(activity.isFinishing());
        return dialog;
    }

    @Test
    public void whenDueBackShowsTheRatePromptAndLaterPostponesItThenBackLeaves() {
        MainActivity activity = startWhenThePromptIsDue();
        backShowsThePrompt(activity).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // "Later" postpones the next prompt by 3 days and 10 launches.
        assertEquals(3 * DAY, prefs.getLong("extra_days", 0));
        assertEquals(10, prefs.getLong("extra_launches", 0));
        // With the prompt postponed, a second back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void okOnTheRatePromptOpensTheStoreAndPushesTheNextPromptBack() {
        MainActivity activity = startWhenThePromptIsDue();
        backShowsThePrompt(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page for this package is opened through the market scheme.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // OK pushes the next prompt 60 days and 30 launches back, much further than "Later".
        assertEquals(60 * DAY, prefs.getLong("extra_days", 0));
        assertEquals(30, prefs.getLong("extra_launches", 0));
    }
}
