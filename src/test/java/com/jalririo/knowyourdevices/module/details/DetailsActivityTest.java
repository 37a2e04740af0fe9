/*
 * Tests the details screen under Robolectric along the path a user takes. A sticky battery
 * broadcast supplies the battery state, and the screen is started with an "index" extra. start
 * waits until the progress bar stops being visible, then reads the pager's pages back as lists of
 * texts. page builds any page afresh from the adapter's content provider, while shown reads only
 * the child the pager has scrolled to. The camera test adds cameras to the shadow CameraManager
 * between runs, so each start sees one more camera than the one before.
 */
package com.jalririo.knowyourdevices.module.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.creative.CreativeContentProvider;
import app.creative.CreativePagerAdapter;

import com.jalririo.knowyourdevices.R;
import com.jalririo.knowyourdevices.module.home.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    /**
     * The Robolectric application, which every helper uses; sticky broadcasts, permissions and
     * settings written through it stay in place for the rest of the test method.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The battery state the system keeps as a sticky broadcast: 80%, charging. */
    private void battery() {
        // Sticky, so a later registerReceiver call for this action still returns the intent; level
        // 80 of scale 100 is what the battery page shows as "Level: 80".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PRESENT, true).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
    }

    /** Starts the details screen, waits (at most 10 s) for the pages built off the main thread, and lets the pager scroll. */
    public static DetailsActivity start(Intent intent) throws InterruptedException {
        // setup() drives the activity through create, start, resume and visible, so the layout and
        // progressBar2 exist before the wait loop looks them up.
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        View progress = activity.findViewById(R.id.progressBar2);
        // Polls at most 400 times at 25 ms each, about 10 s in all. Each pass sleeps so the
        // background build can post its result, then idles the main looper to run it. A build that
        // never ends just falls through after the last pass.
        for (int i = 0; i < 400 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Advances simulated time by one second, so work posted with a delay of up to a second
        // after the pages appear also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Robolectric draws no frames; the next frame would finish the pager's scroll.
        pager(activity).computeScroll();
        return activity;
    }

    private static ViewPager pager(DetailsActivity activity) {
        // The pager is the second child of the creative pager view; child 0 is the header, whose
        // own child 1 the icon test reads as a RecyclerView.
        return (ViewPager) ((ViewGroup) activity.findViewById(R.id.creativeViewPagerView)).getChildAt(1);
    }

    /** The texts of page i as the pager's content adapter makes it. */
    private static List<String> page(DetailsActivity activity, int i) {
        // contentProvider is read straight from the adapter. createContentView inflates page i
        // under a new FrameLayout, apart from what the pager has laid out, so pages that are off
        // screen can be read too.
        CreativeContentProvider pages = ((CreativePagerAdapter) pager(activity).getAdapter()).contentProvider;
        List<String> texts = new ArrayList<>();
        collect(pages.createContentView(LayoutInflater.from(activity), new FrameLayout(activity), i), texts);
        return texts;
    }

    /** The texts of the page the pager shows on screen. */
    public static List<String> shown(DetailsActivity activity) {
        ViewPager pager = pager(activity);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // A child is on screen when its left edge equals the pager's scroll offset. The width
            // check skips children not yet laid out, whose left of 0 would otherwise match a
            // scroll of 0.
            if (child.getLeft() == pager.getScrollX() && child.getWidth() > 0) collect(child, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Depth-first in child order, so the texts come out in the order of the view tree, with a
        // page's label first.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void batteryCardOpensTheBatteryPage() throws Exception {
        battery();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cards = main.findViewById(R.id.recylerview_weather_details);
        // The battery card comes first.
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());

        DetailsActivity details = start(intent);
        assertEquals(View.GONE, details.findViewById(R.id.progressBar2).getVisibility());
        // With no cameras the battery card asks for page 3, and the pager must end on that page.
        assertEquals(3, pager(details).getCurrentItem());
        // Only the label and the first three rows are compared, so rows added further down the
        // page do not change the result.
        assertEquals(Arrays.asList("Battery", "Level: 80", "Charging status: true", "Technology: Li-ion"),
                shown(details).subList(0, 4));
    }

    @Test
    public void eachPageShowsItsIconInTheHeaderAndItsLabelAndRows() throws Exception {
        battery();
        // Index 0 asks for the first page, Device Info.
        DetailsActivity details = start(new Intent(app, DetailsActivity.class).putExtra("index", 0));
        RecyclerView header = (RecyclerView) ((ViewGroup) ((ViewGroup) details.findViewById(R.id.creativeViewPagerView))
                .getChildAt(0)).getChildAt(1);
        int[] icons = {R.drawable.ic_smartphone, R.drawable.ic_android, R.drawable.ic_002_processor,
                R.drawable.ic_001_battery, R.drawable.ic_icon_resolution};
        // Five pages here: no camera pages, and no SIM page without READ_PHONE_STATE, unlike the
        // camera test, which grants it and gets six.
        assertEquals(icons.length, pager(details).getAdapter().getCount());
        assertEquals(icons.length, header.getAdapter().getItemCount());
        for (int i = 0; i < icons.length; i++) {
            // Each header item's ImageView is its first child; getCreatedFromResId tells which
            // drawable resource it was made from.
            ImageView image = (ImageView) ((ViewGroup) header.findViewHolderForAdapterPosition(i).itemView).getChildAt(0);
            assertEquals(icons[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        // A holder that showed a later image, bound again to the first, takes the first one's size.
        RecyclerView.Adapter adapter = header.getAdapter();
        // Made outside the list, so binding it reproduces reuse of a holder rather than a fresh
        // layout.
        RecyclerView.ViewHolder recycled = adapter.createViewHolder(header, 0);
        adapter.bindViewHolder(recycled, 1);
        adapter.bindViewHolder(recycled, 0);
        // Compared against the width that position 0 got when the list laid it out normally.
        assertEquals(header.findViewHolderForAdapterPosition(0).itemView.getLayoutParams().width,
                recycled.itemView.getLayoutParams().width);
        assertEquals(0, pager(details).getCurrentItem());
        assertEquals(Arrays.asList("Device Info", "Manufacturer: robolectric", "Model: robolectric", "Board: robolectric"),
                shown(details).subList(0, 4));
    }

    /** MainActivity opens battery at 3 + cameras, resolution at 4 + cameras and SIM at 5 + cameras. */
    @Test
    public void pagesFollowTheCamerasInTheOrderMainActivityIndexes() throws Exception {
        battery();
        // With READ_PHONE_STATE granted, the SIM page is built, which gives six pages before any
        // camera is added.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        List<String> expected = new ArrayList<>(Arrays.asList("Device Info", "Device OS Info",
                "CPU Information", "Battery", "Device Resolution", "Sim Information"));
        int[] facings = {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT};
        // Cameras accumulate across runs: run 1 has a back camera with id "0", and run 2 adds a
        // front camera with id "1". Nothing removes the first one, so later runs still see it.
        for (int cameras = 0; cameras <= 2; cameras++) {
            if (cameras > 0) {
                CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
                shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facings[cameras - 1]);
                shadowOf(app.getSystemService(CameraManager.class)).addCamera(String.valueOf(cameras - 1), characteristics);
                // Camera pages follow Device OS Info in id order. With two cameras the labels read
                // Device Info, Device OS Info, Camera - Back, Camera - Front, CPU Information, and
                // so on, so slot 1 + cameras falls just after the previous camera.
                expected.add(1 + cameras, cameras == 1 ? "Camera - Back" : "Camera - Front");
            }
            // Index 5 + cameras is the SIM page: 5, 6 and 7 for 0, 1 and 2 cameras.
            DetailsActivity details = start(new Intent(app, DetailsActivity.class).putExtra("index", 5 + cameras));
            List<String> labels = new ArrayList<>();
            // The first text of each page is its label; page() reads it even for pages the pager
            // has not laid out.
            for (int i = 0; i < pager(details).getAdapter().getCount(); i++) labels.add(page(details, i).get(0));
            assertEquals(expected, labels);
            assertEquals("Battery", labels.get(3 + cameras));
            assertEquals("Device Resolution", labels.get(4 + cameras));
            assertEquals(5 + cameras, pager(details).getCurrentItem());
        }
    }

    @Test
    public void aFailedBuildHidesTheProgressAndShowsTheErrorToast() throws Exception {
        // With no battery state to read the battery page throws.
        DetailsActivity details = start(new Intent(app, DetailsActivity.class).putExtra("index", 0));
        // The progress bar hides on failure as well, so start() returns at once instead of polling
        // for 10 s.
        assertEquals(View.GONE, details.findViewById(R.id.progressBar2).getVisibility());
        assertEquals(app.getString(R.string.error_wrong), ShadowToast.getTextOfLatestToast());
        // The layout is in place, so pager() still finds the view, but no adapter was ever set on
        // it.
        assertNull(pager(details).getAdapter());
    }
}
