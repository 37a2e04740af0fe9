/*
 * Drives the diagnostics screen under Robolectric. setUp starts an SNTP responder, points the
 * network quality check at a closed local port, resets the shared connection-class and
 * traffic-monitor singletons, and posts a sticky battery state. start builds the screen, and
 * awaitChecks pumps the main looper until the clock check, which answers off the main thread, has
 * reported. The list test reads each card as "title|result" together with its status icon and
 * tint. The footer tests tap a card, build the test activity from the intent it started, answer
 * its dialog, hand the result back, and read the footer label.
 */
package com.jalririo.knowyourdevices.module.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.camera.SntpResponder;
import app.camera.TrafficMonitor;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.jalririo.knowyourdevices.R;
import com.jalririo.knowyourdevices.module.testing.DisplayTest;
import com.jalririo.knowyourdevices.module.testing.MultiTouchActivity;
import com.jalririo.knowyourdevices.module.testing.SensorsTesting;
import com.jalririo.knowyourdevices.module.testing.TouchSensor;
import com.jalririo.knowyourdevices.module.testing.Vibration;
import com.jalririo.knowyourdevices.views.PlotView;

import devicestatus.NetworkQualityStatus;
import devicestatus.StatusCheck;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/** The diagnostics screen as a user meets it: its checks' cards, and the six tests of its footer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DiagnosticsActivityTest {
    /**
     * Answers time requests 90 s ahead of this clock. It is closed after each test so its socket
     * does not outlive the test.
     */
    private SntpResponder timeServer;
    /**
     * Kept so the refresh test can pause and resume the same screen instance.
     */
    private ActivityController<DiagnosticsActivity> screen;
    /**
     * The screen under test, set by start() and read by every helper that walks its list or
     * footer.
     */
    private DiagnosticsActivity activity;

    @Before
    public void setUp() throws Exception {
        // A time server 90 s ahead; the quality check downloads from a closed local port.
        timeServer = new SntpResponder(90_000, 2);
        // Binding port 0 takes a free port, and closing it at once leaves a port that nothing
        // listens on. The quality check's download to it is then refused instead of reaching any
        // network.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("knowyourdevices.network.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        // Both are process-wide singletons that keep their state between tests. Resetting them
        // lets the later activeCount assertion start from 0.
        ConnectionClassManager.getInstance().reset();
        TrafficMonitor.getInstance().activeCount.set(0);
        // The default battery for every test, 80% and charging on AC, which a test may replace
        // before start().
        battery(80, BatteryManager.BATTERY_PLUGGED_AC);
    }

    @After
    public void tearDown() {
        timeServer.close();
        // Cleared so the URL override does not reach other tests running in the same JVM.
        System.clearProperty("knowyourdevices.network.url");
    }

    /**
     * A plugged value of 0 is sent as discharging and any other value as charging. For example,
     * battery(45, BATTERY_PLUGGED_USB) later shows as "Charging (USB) 45%".
     */
    private static void battery(int level, int plugged) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_STATUS, plugged == 0
                        ? BatteryManager.BATTERY_STATUS_DISCHARGING : BatteryManager.BATTERY_STATUS_CHARGING));
    }

    /** Runs the main thread until the clock check, the only one answering from another thread, shows. */
    private void awaitChecks() throws InterruptedException {
        // At most 500 passes of 10 ms, about 5 s. String.valueOf turns a null description into
        // text, so the match does not throw before a check has reported.
        for (int i = 0; i < 500 && activity.tests.stream().noneMatch(check ->
                String.valueOf(check.descriptionText.get()).startsWith("Clock offset")); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A further 100 ms of simulated time lets the list bind the last results posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void start() throws InterruptedException {
        screen = Robolectric.buildActivity(DiagnosticsActivity.class).setup();
        activity = screen.get();
        awaitChecks();
    }

    /** Each card of the list as "title|result". */
    private List<String> cards() {
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < activity.tests.size(); i++) {
            // Each row's first child is the card. Its child 0 is the status icon and its child 1
            // the text column, holding the title and then the result. Row i is read as child i,
            // which needs every row attached, as the tall screen in the class's qualifiers allows.
            ViewGroup texts = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.listView.getChildAt(i)).getChildAt(0)).getChildAt(1);
            cards.add(((TextView) texts.getChildAt(0)).getText() + "|" + ((TextView) texts.getChildAt(1)).getText());
        }
        return cards;
    }

    private void assertLevelShown(int row, int color, int icon) {
        ImageView status = (ImageView) ((ViewGroup) ((ViewGroup) activity.listView.getChildAt(row)).getChildAt(0)).getChildAt(0);
        // A level shows twice, as the tint of the status icon and as its drawable, so both are
        // checked.
        assertEquals(ContextCompat.getColor(activity, color), status.getImageTintList().getDefaultColor());
        assertEquals(icon, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void checksShowTheirLevelsWorstFirstAndRefreshOrResumeRunsThemAgain() throws Exception {
        // 10% and unplugged is the worst battery state, so that card must sort to the top as an
        // error.
        battery(10, 0);
        start();
        List<String> cards = cards();
        assertEquals("Battery|10%", cards.get(0));
        assertLevelShown(0, R.color.error, R.drawable.ic_error_outline_black_24dp);
        // 90 s behind, less the time that the answer took to show (elapsedRealtime is frozen here).
        String clock = cards.stream().filter(card -> card.startsWith("Time|")).findFirst().get();
        assertTrue(clock, clock.matches("Time\\|Clock offset: -[0-9.]+ seconds"));
        // Splitting "Time|Clock offset: -89.8 seconds" on spaces gives "-89.8" at index 2.
        float offset = Float.parseFloat(clock.split(" ")[2]);
        // Half a second of slack below -90 for rounding, and up to 30 s above it for the time the
        // answer took.
        assertTrue(clock, offset >= -90.5 && offset < -60);
        // Levels must never rise down the list; an equal neighbour is allowed.
        for (int i = 1; i < activity.tests.size(); i++) {
            assertTrue(cards.toString(), activity.tests.get(i - 1).statusLevel.get() >= activity.tests.get(i).statusLevel.get());
        }

        battery(45, BatteryManager.BATTERY_PLUGGED_USB);
        // Held before the refresh so its state can be checked after the refresh has replaced it
        // with a new instance.
        StatusCheck replaced = activity.tests.stream().filter(check -> check instanceof NetworkQualityStatus).findFirst().get();
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        awaitChecks();
        // At 45% and charging, the battery is no longer the worst check, so its row must have
        // moved down from the top.
        int row = cards().indexOf("Battery|Charging (USB) 45%");
        assertTrue(cards().toString(), row > 0);
        assertLevelShown(row, R.color.success, R.drawable.ic_check_black_24dp);
        // The replaced quality check was stopped: it never gets past its first try.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After thirty simulated seconds, the old check's text is still at its first state.
        assertEquals("Checking…", replaced.descriptionText.get());
        assertTrue(cards().toString(), cards().contains("Network Quality|Connection speed unknown"));
        // Nor does it leave the traffic monitor sampling.
        assertEquals(0, TrafficMonitor.getInstance().activeCount.get());

        // Checks stopped by a pause run again on resume.
        battery(60, 0);
        // pause() stops the checks and resume() starts them afresh, which puts the quality check
        // back at "Checking…" and picks up the new 60% battery.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cards().toString(), cards().containsAll(List.of("Battery|60%", "Network Quality|Checking…")));
    }

    /** Taps a footer card and starts the test that it asked for. */
    private <T extends Activity> T tap(int card, Class<T> test) {
        // The footer card must start exactly the expected activity, and the test activity is then
        // built from that same intent.
        activity.footerView.findViewById(card).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(test.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(test, started).setup().get();
    }

    /** Answers the test's dialog and hands its result back to the diagnostics screen. */
    private String answer(Activity test, String button, int label) {
        // The latest dialog is the one the test activity just showed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        (button.equals("Yes") ? dialog.getButton(AlertDialog.BUTTON_POSITIVE) : dialog.getButton(AlertDialog.BUTTON_NEGATIVE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The answer must finish the test activity, or no result would reach the screen.
        assertTrue(test.isFinishing());
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The test's result code and data are delivered to the diagnostics screen against the
        // startActivityForResult request it made, as the system would do on return.
        shadowOf(activity).receiveResult(request.intent, shadowOf(test).getResultCode(), shadowOf(test).getResultIntent());
        return ((TextView) activity.footerView.findViewById(label)).getText().toString();
    }

    /** A touch of one pointer at each (x, y) pair. */
    private static void touch(View view, int action, float... xy) {
        // Two floats per pointer: touch(v, action, 10, 20, 30, 40) builds pointer 0 at (10, 20)
        // and pointer 1 at (30, 40).
        MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < pointers.length; i++) {
            pointers[i] = new MotionEvent.PointerProperties();
            pointers[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times 0, meta state 0, precision 1 by 1, and device, edge flags, source
        // and flags all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, pointers.length, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void displayTestStepsThroughItsColoursAndItsAnswerShowsInTheFooter() throws Exception {
        start();
        // Each answer runs the whole test afresh from the footer card.
        for (String answer : new String[] {"Yes", "No"}) {
            DisplayTest test = tap(R.id.cv_display_test, DisplayTest.class);
            View screen = test.findViewById(R.id.display_test);
            // Each tap moves to the next colour of color_arrays in order, so after tap n the
            // background must be colour n.
            for (int color : test.getResources().getIntArray(R.array.color_arrays)) {
                touch(test.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, 100, 100);
                assertEquals(color, ((ColorDrawable) screen.getBackground()).getColor());
            }
            // One tap past the last colour brings up the question dialog.
            touch(test.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, 100, 100);
            // "Yes" must record FAIL and "No" must record PASS in the display test's footer label.
            assertEquals(answer.equals("Yes") ? "Screen Test - FAIL" : "Screen Test - PASS", answer(test, answer, R.id.textView25));
        }
    }

    @Test
    public void multiTouchShowsEachPointerAndItsVerdictShowsInTheFooter() throws Exception {
        start();
        MultiTouchActivity test = tap(R.id.cv_touch_test, MultiTouchActivity.class);
        // ACTION_POINTER_DOWN with pointer index 1 shifted into the action: a second finger lands
        // while the first is still down.
        touch(test.findViewById(R.id.multiTouchView), MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 20, 30, 40);
        assertEquals(View.GONE, test.findViewById(R.id.txtD).getVisibility());
        assertEquals("Touches: 2\n10, 20\n30, 40", ((TextView) test.findViewById(R.id.txtInfo)).getText().toString());
        // Back brings up the verdict dialog that answer() then presses.
        test.onBackPressed();
        // The multi-touch verdict goes to textView28 with the same "Screen Test - PASS" wording.
        assertEquals("Screen Test - PASS", answer(test, "Yes", R.id.textView28));
    }

    @Test
    public void touchCanvasDrawsTheFingersPath() throws Exception {
        start();
        // Child 0 of android.R.id.content is the view the activity set as its content, here the
        // drawing canvas.
        View canvas = ((ViewGroup) tap(R.id.cv_torch_test, TouchSensor.class).findViewById(android.R.id.content)).getChildAt(0);
        touch(canvas, MotionEvent.ACTION_DOWN, 10, 20);
        touch(canvas, MotionEvent.ACTION_MOVE, 100, 200);
        Bitmap drawn = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(drawn));
        // Robolectric's shadow bitmap records drawing calls as text instead of pixels, so the
        // down-then-move path reads as MOVE_TO then LINE_TO.
        assertEquals("Bitmap (400 x 400)\nPath [Point(10.0,20.0,MOVE_TO), Point(100.0,200.0,LINE_TO)]", shadowOf(drawn).getDescription());
    }

    @Test
    public void vibrationTestBuzzesShakesAndTellsItIsDone() throws Exception {
        start();
        Vibration test = tap(R.id.cv_vibration_test, Vibration.class);
        test.findViewById(R.id.iv_vibrate).performClick();
        // A click asks the vibrator for 500 ms.
        assertEquals(500, shadowOf((Vibrator) test.getSystemService(Activity.VIBRATOR_SERVICE)).getMilliseconds());
        // The toast comes at the end of the shake.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Vibration done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sensorTestShowsLiveValuesOfTheSensorPickedInTheLoopBar() throws Exception {
        // The three sensors are added before the screen is built, so they exist when it starts.
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Activity.SENSOR_SERVICE));
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowOf(gyroscope).setName("Test gyroscope");
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(gyroscope);
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        start();
        SensorsTesting test = tap(R.id.cv_sensors, SensorsTesting.class);
        pick(test, "Gyroscope");
        // The stream subscribes on a background thread.
        for (int i = 0; i < 500 && sensors.getListeners().stream().noneMatch(listener -> sensors.hasListener(listener, gyroscope)); i++) {
            Thread.sleep(10);
        }
        // x, y and z of 1, 2 and 3 with timestamp 1; the idle below runs the main-thread update
        // that fills the views.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope).setValues(new float[] {1f, 2f, 3f}).setTimestamp(1).build(), gyroscope);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.sensor.gyroscope 1.0 2.0 3.0 Test gyroscope", text(test, R.id.message1) + " " + text(test, R.id.xvalue)
                + " " + text(test, R.id.yvalue) + " " + text(test, R.id.zvalue) + " " + text(test, R.id.tv_sensor_name));
        // One event adds one point to each graph: x to graph and z to graph2.
        assertEquals(List.of(1f), ((PlotView) test.findViewById(R.id.graph)).values);
        assertEquals(List.of(3f), ((PlotView) test.findViewById(R.id.graph2)).values);

        // No gravity sensor was added, so picking it must switch to the no-data view.
        pick(test, "Gravity");
        assertEquals(View.VISIBLE, test.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, test.findViewById(R.id.data_available).getVisibility());
    }

    @Test
    public void sensorTestStartsWithoutAnAccelerometerAndListensOnlyWhileShown() throws Exception {
        // Built while no accelerometer is registered, so the screen has to come up without one and
        // settle on no_data.
        SensorsTesting test = Robolectric.buildActivity(SensorsTesting.class).setup().get();
        for (int i = 0; i < 500 && test.findViewById(R.id.no_data).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, test.findViewById(R.id.no_data).getVisibility());

        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Activity.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        // A second screen, built after the accelerometer is added, so it has one to listen to.
        ActivityController<SensorsTesting> shown = Robolectric.buildActivity(SensorsTesting.class).setup();
        awaitListener(sensors, accelerometer);
        shown.pause();
        // Every listener must be gone after the pause, which also shows that the first screen
        // registered none.
        assertTrue(sensors.getListeners().isEmpty());
        shown.resume();
        awaitListener(sensors, accelerometer);
    }

    /** Waits for the stream, which subscribes on a background thread, to listen to the sensor. */
    private static void awaitListener(ShadowSensorManager sensors, Sensor sensor) throws InterruptedException {
        // Polls up to 5 s, then asserts, so a listener that never arrives fails here rather than
        // hanging.
        for (int i = 0; i < 500 && sensors.getListeners().stream().noneMatch(listener -> sensors.hasListener(listener, sensor)); i++) {
            Thread.sleep(10);
        }
        assertTrue(sensors.getListeners().stream().anyMatch(listener -> sensors.hasListener(listener, sensor)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void pick(SensorsTesting test, String sensor) {
        ViewGroup bar = test.findViewById(R.id.enls_rv_categories);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Items are matched by content description, the name each bar item carries.
            if (sensor.contentEquals(bar.getChildAt(i).getContentDescription())) {
                bar.getChildAt(i).performClick();
                return;
            }
        }
        // Reached only when no item in the bar matches the name.
        throw new AssertionError(sensor + " is not in the LoopBar");
    }

    @Test
    public void fingerprintResultShowsInTheFooter() throws Exception {
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        // Hardware present with one enrolled fingerprint, so tapping the card starts
        // authentication behind a dialog.
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        start();
        TextView result = activity.footerView.findViewById(R.id.textView32);
        activity.footerView.findViewById(R.id.cv_finger_print).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The result label is rewritten as soon as authentication succeeds or fails; the second
        // tap starts a new attempt for the failure.
        fingerprints.authenticationSucceeds();
        assertEquals("Fingerprint Test - PASS", result.getText().toString());
        activity.footerView.findViewById(R.id.cv_finger_print).performClick();
        fingerprints.authenticationFails();
        assertEquals("Fingerprint Test - FAIL", result.getText().toString());
    }
}
