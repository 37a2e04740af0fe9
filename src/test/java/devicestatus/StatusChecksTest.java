/*
 * Tests each status check by setting device state through Robolectric shadows, running the check,
 * and reading its statusLevel and descriptionText as one "level text" string. In these cases level
 * 0 goes with good results, 1 with "Checking…", 2 with warnings and 3 with failures. The network
 * quality check downloads from the URL in the knowyourdevices.network.url system property. Setup
 * points that URL at a closed local port and resets the ConnectionClassManager and TrafficMonitor
 * singletons before every test, so no test sees another's measurements. Teardown clears the
 * property.
 */
package devicestatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;

import app.camera.SntpResponder;
import app.camera.TrafficMonitor;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTrafficStats;

/** The rules that the diagnostics checks rest on: each check's levels and texts. */
@RunWith(RobolectricTestRunner.class)
public class StatusChecksTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * This is the shadow of the connectivity service; useOnly rewrites its networks for each
     * network test.
     */
    private final ShadowConnectivityManager network =
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

    @Before
    public void setUp() throws Exception {
        // No download reaches an outside host: the quality check's URL is a closed port here.
        try (ServerSocket closed = new ServerSocket(0)) {
            // Port 0 picks a free port, and the socket is closed on leaving the block, so nothing
            // should be listening at the URL.
            System.setProperty("knowyourdevices.network.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        // These calls clear measurements that a previous test left in the shared singletons.
        ConnectionClassManager.getInstance().reset();
        TrafficMonitor.getInstance().activeCount.set(0);
    }

    @After
    public void tearDown() {
        System.clearProperty("knowyourdevices.network.url");
    }

    /**
     * Reads the current state without running the check. It is used for checks whose result
     * arrives later on the looper.
     */
    private static String result(StatusCheck check) {
        return check.statusLevel.get() + " " + check.descriptionText.get();
    }

    private static String run(StatusCheck check) {
        check.check();
        return result(check);
    }

    /**
     * With EXTRA_SCALE at 100 the level is a percent, and any nonzero plug type also marks the
     * battery as charging. Each call replaces the sticky intent before a fresh BatteryStatus runs.
     */
    private String battery(int level, int plugged) {
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_STATUS, plugged == 0
                        ? BatteryManager.BATTERY_STATUS_DISCHARGING : BatteryManager.BATTERY_STATUS_CHARGING));
        return run(new BatteryStatus(context));
    }

    @Test
    public void batteryIsLowOnlyWhileDischarging() {
        // 15% is a failure, 30% a warning and 31% fine. While the battery is plugged in, even 10%
        // is fine, and the text names USB or AC.
        assertEquals("3 15%", battery(15, 0));
        assertEquals("2 30%", battery(30, 0));
        assertEquals("0 31%", battery(31, 0));
        assertEquals("0 Charging (USB) 10%", battery(10, BatteryManager.BATTERY_PLUGGED_USB));
        assertEquals("0 Charging (AC) 10%", battery(10, BatteryManager.BATTERY_PLUGGED_AC));
    }

    private String disk(int availableBlocks) {
        // There are 1,000,000 blocks in total, with the given number free and available. So
        // 300,000 available is 70% used, 110,000 is 89% used and 50,000 is 95% used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, availableBlocks, availableBlocks);
        return run(new DiskStatus(context));
    }

    @Test
    public void diskWarnsAbove70AndIsFullFrom90PercentUsed() {
        // 70% used is still level 0 because warnings start above 70. 89% warns, and 95% passes the
        // 90% mark for full.
        assertEquals("0 70% used, 1.1 GB available", disk(300_000));
        assertEquals("2 Storage almost full: 89% used, 0.4 GB available", disk(110_000));
        assertEquals("3 Storage full: 95% used, 0.2 GB available", disk(50_000));
    }

    @Test
    public void memoryFollowsTheLowMemoryFlag() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 1500 × 1048576 bytes is shown as 1500 MB, so MB here means 1048576 bytes.
        info.availMem = 1500L * 1048576;
        info.lowMemory = true;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        // The level depends only on lowMemory: the same free amount gives 2 or 0.
        assertEquals("2 Memory low, 1500 MB free", run(new MemoryStatus(context)));
        info.lowMemory = false;
        assertEquals("0 Memory OK, 1500 MB free", run(new MemoryStatus(context)));
    }

    @Test
    public void clockOffsetWarnsAbove2MinutesAndFailsAbove10OrWithoutAnAnswer() throws Exception {
        TimeStatus check = new TimeStatus(context);
        // showOffset takes a server time, and the offset shown is local minus server. A server 30
        // s ahead gives -30.0 seconds at level 0.
        check.showOffset(System.currentTimeMillis() + 30_000);
        assertEquals("0 Clock offset: -30.0 seconds", result(check));
        // A server 300 s behind is 5.0 minutes off, which is above two minutes, so it warns.
        check.showOffset(System.currentTimeMillis() - 300_000);
        assertEquals("2 Clock offset: 5.0 minutes", result(check));
        // A server 1,800,000 ms ahead is -0.5 hours off. The level goes by the size of the offset,
        // so this is a failure despite the sign.
        check.showOffset(System.currentTimeMillis() + 1_800_000);
        assertEquals("3 Clock offset: -0.5 hours", result(check));
        check = new TimeStatus(context);
        // The loop waits up to 500 rounds of 10 ms while the level is still 1, idling the main
        // looper so a posted result can land. The responder stays open throughout.
        try (SntpResponder kissOfDeath = new SntpResponder(0, 0)) {
            check.check();
            for (int i = 0; i < 500 && check.statusLevel.get() == 1; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // When no usable answer arrives, the check gives the failure text.
        assertEquals("3 The check could not be completed", result(check));
    }

    /** Makes a network of this type the only one, unmetered or not; Wi-Fi is off unless it is that one. */
    private void useOnly(int type, boolean connected, boolean unmetered) {
        // A disconnected network is not made active, so the check then sees no active network at
        // all.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
        // Clearing first keeps networks from earlier calls out of the results.
        network.clearAllNetworks();
        network.setActiveNetworkInfo(connected ? info : null);
        // The Wi-Fi slot gets this info only when the type is Wi-Fi; otherwise it gets a
        // disconnected Wi-Fi info.
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, type == ConnectivityManager.TYPE_WIFI ? info
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // The capabilities are emptied so they hold NOT_METERED or nothing. They are then given to
        // every network the manager reports.
        shadowOf(capabilities).clearCapabilities();
        if (unmetered) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        for (Network active : ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworks()) {
            network.setNetworkCapabilities(active, capabilities);
        }
    }

    @Test
    public void networkNeedsAConnectionAndPrefersWifi() {
        useOnly(ConnectivityManager.TYPE_WIFI, false, false);
        // With no active network, the check fails whatever else is set.
        assertEquals("3 No connection", run(new StaticNetworkStatus(context)));
        useOnly(ConnectivityManager.TYPE_MOBILE, true, false);
        // A connected network without NOT_METERED is a warning.
        assertEquals("2 Connected through a metered or restricted network", run(new StaticNetworkStatus(context)));
        useOnly(ConnectivityManager.TYPE_WIFI, true, true);
        // The text names WiFi only when the Wi-Fi info is the connected one.
        assertEquals("0 Connected: WiFi", run(new StaticNetworkStatus(context)));
        // A device without Wi-Fi hardware has no Wi-Fi network info.
        useOnly(ConnectivityManager.TYPE_MOBILE, true, true);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // Without any Wi-Fi info the check still passes; it just leaves out the network name.
        assertEquals("0 Connected", run(new StaticNetworkStatus(context)));
    }

    @Test
    public void networkQualityIsUnknownWithoutANetworkAndAfterEightRetries() {
        NetworkQualityStatus check = new NetworkQualityStatus(context);
        useOnly(ConnectivityManager.TYPE_WIFI, false, false);
        // Without an active network, the unknown-speed warning appears after one idle, with no 3 s
        // wait.
        check.startRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 Connection speed unknown", result(check));

        // Connected, but the download gets nothing: each try reads the quality after 3 s.
        useOnly(ConnectivityManager.TYPE_MOBILE, true, false);
        check.startRefresh();
        // There are nine rounds. Each shows level 1 until its 3 s wait ends and the quality is
        // read. After the first try and eight retries, the check gives up with the warning text.
        for (int tries = 1; tries <= 9; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("1 Checking…", result(check));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertEquals("2 Connection speed unknown", result(check));
        // An idle looper shows that no further retry was scheduled.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void networkQualityIsMeasuredOnALocallyServedDownload() throws Exception {
        CountDownLatch served = new CountDownLatch(1);
        // A local server on a free port serves 375,000 bytes once, and the latch records that the
        // page was sent.
        byte[] page = new byte[375_000];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
            served.countDown();
        });
        server.start();
        try {
            // This replaces the closed-port URL set in setup; teardown clears it.
            System.setProperty("knowyourdevices.network.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            useOnly(ConnectivityManager.TYPE_WIFI, true, true);
            // The device counter starts at 0, so the monitor's first reading is 0.
            ShadowTrafficStats.setTotalRxBytes(0);
            NetworkQualityStatus check = new NetworkQualityStatus(context);
            check.startRefresh();
            shadowOf(Looper.getMainLooper()).idle();
            // The monitor takes its first count; the device's counter then holds the page.
            shadowOf(TrafficMonitor.getInstance().handler.getLooper()).idle();
            assertTrue(served.await(5, TimeUnit.SECONDS));
            // Raising the counter by the page size means the monitor's next reading sees 375,000
            // more received bytes than its first.
            ShadowTrafficStats.setTotalRxBytes(page.length);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("0 Good connection speed", result(check));
        } finally {
            // Stopping with a delay of 0 in finally closes the server even when an assertion
            // failed.
            server.stop(0);
        }
    }

    @Test
    public void gpsFollowsTheProvider() {
        LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The level and text follow only whether the GPS provider is enabled.
        assertEquals("2 GPS disabled", run(new GpsStatus(context)));
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertEquals("0 GPS enabled", run(new GpsStatus(context)));
    }
}
