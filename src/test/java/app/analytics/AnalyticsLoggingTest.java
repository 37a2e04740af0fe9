/*
 * Tests the analytics logging path and the tasks that feed it, all against one AnalyticsHost and a
 * LogSink that collects the written lines. Each test sets fields on host.loggerState (the
 * initialized flag and the sink) and on host.config, then runs tasks or lifecycle calls directly.
 * It then reads back the sink entries or the tracker's timer fields. The tests expect no line to
 * reach the sink until loggerState.initialized is true, so most of them set it before acting.
 * Robolectric supplies the main Looper that the lifecycle tracker's handler is checked against.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsLoggingTest {

    private final AnalyticsHost host = new AnalyticsHost();
    private final LogSink sink = new LogSink();

    /**
     * Checks that exactly one line was written and that its count value is 1, then returns that
     * line's text so a test can compare the formatted output.
     */
    private String onlyLine() {
        assertEquals(1, sink.entries.size());
        assertEquals(Long.valueOf(1L), sink.entries.get(0).getValue());
        return sink.entries.get(0).getKey();
    }

    @Test
    public void errorLogTaskWritesTheLineOnlyOnceTheConfigIsInitialised() {
        host.loggerState.sink = sink;
        // initialized is still false, so the task runs but the sink must stay empty.
        new ErrorLogTask(host.logger, Log.ERROR, "Failed", "x", null, 3).run();
        assertTrue(sink.entries.isEmpty());

        host.loggerState.initialized = true;
        host.config.uppercaseMarker = true;
        // Once initialized, the WARN task with uppercaseMarker set writes a single entry whose
        // tail joins the message, the argument and the count 3 as "Failed: x, 3".
        new ErrorLogTask(host.logger, Log.WARN, "Failed", "x", null, 3).run();
        assertEquals("2WC61000:Failed: x, 3", onlyLine());
    }

    @Test
    public void errorLogTaskCutsTheLineTo1024Characters() {
        host.loggerState.initialized = true;
        host.loggerState.sink = sink;
        String longText = String.join("", Collections.nCopies(1100, "m"));
        // An 1100-character message must come out at exactly 1024 characters with the prefix still
        // whole, so the cut falls on the message text.
        host.getLogger().getErrorLog().log(longText);
        // The verbose line is expected to be dropped, which is why onlyLine still finds a single
        // entry.
        host.getLogger().getVerboseLog().log("not kept");

        String line = onlyLine();
        assertEquals(1024, line.length());
        assertTrue(line.startsWith("2Ec61000:mmm"));
    }

    @Test
    public void resumeAndPauseDriveTheTimers() {
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker(host);
        host.clock = () -> 500L;

        // First resume with the clock at 500: the idle timer stays at -1, the session timer
        // starts, and the pause timer takes the clock value 500 rather than the passed 100.
        ActivityLifecycleTracker.onActivityResumed(tracker, 100L);
        assertSame(Looper.getMainLooper(), ActivityLifecycleTracker.getHandler(tracker).getLooper());
        assertEquals(-1, tracker.idleTimer.resumedAt);
        assertTrue(tracker.sessionTimer.running);
        assertEquals(500L, tracker.pauseTimer.updatedAt);

        // With sessionFlag set and the host disabled, the second resume records the passed 200 on
        // the idle timer, while the pause timer keeps 500 and the clock value 900 goes unused.
        host.loggerState.sessionFlag.set(true);
        host.enabled = false;
        host.clock = () -> 900L;
        ActivityLifecycleTracker.onActivityResumed(tracker, 200L);
        assertEquals(200L, tracker.idleTimer.resumedAt);
        assertEquals(500L, tracker.pauseTimer.updatedAt);

        // Pause stops the session timer at the passed time. The idle timer records pauses only
        // once config.idleTrackingEnabled is set, so 300 leaves it at -1 and 400 is kept.
        ActivityLifecycleTracker.onActivityPaused(tracker, 300L);
        assertFalse(tracker.sessionTimer.running);
        assertEquals(300L, tracker.sessionTimer.pausedAt);
        assertEquals(-1, tracker.idleTimer.pausedAt);
        host.config.idleTrackingEnabled = true;
        ActivityLifecycleTracker.onActivityPaused(tracker, 400L);
        assertEquals(400L, tracker.idleTimer.pausedAt);
    }

    @Test
    public void conditionalPropertiesTaskStoresTheResultOrAnEmptyList() {
        host.loggerState.initialized = true;
        host.loggerState.sink = sink;
        ConditionalPropertyService owner = new ConditionalPropertyService(host);
        EventMetadata metadata = new EventMetadata();
        AtomicReference<Object> result = new AtomicReference<>();

        // With no proxy, the task stores an empty list and logs a single "not connected to
        // service" line instead of calling out.
        new ConditionalPropertiesTask(owner, result, null, "app", "origin", metadata).run();
        assertEquals(Collections.emptyList(), result.get());
        assertTrue(onlyLine().contains("not connected to service"));

        List<String> properties = Collections.singletonList("p");
        // The fake proxy throws RemoteException unless it gets the very same metadata object and
        // the app id "app", which lets the last call exercise the failure path.
        owner.proxy = new ServiceProxy() {
            @Override
            public List<?> getConditionalProperties(String appId, String origin, EventMetadata config) throws RemoteException {
                if (config != metadata || !"app".equals(appId)) {
                    throw new RemoteException("unexpected call");
                }
                return properties;
            }

            @Override
            public List<?> getConditionalPropertiesByApp(String packageName, String appId, String origin) {
                return Arrays.asList(packageName, appId, origin);
            }
        };
        // A successful call stores the proxy's own list instance and counts one completed call.
        new ConditionalPropertiesTask(owner, result, null, "app", "origin", metadata).run();
        assertSame(properties, result.get());
        assertEquals(1, owner.completedCalls);
        // A name asks for that app's properties.
        new ConditionalPropertiesTask(owner, result, "name", "app", "origin", metadata).run();
        assertEquals(Arrays.asList("name", "app", "origin"), result.get());
        assertEquals(2, owner.completedCalls);

        // The app id "other" makes the proxy throw, so the result falls back to an empty list and
        // completedCalls stays at 2.
        new ConditionalPropertiesTask(owner, result, null, "other", "origin", metadata).run();
        assertEquals(Collections.emptyList(), result.get());
        assertEquals(2, owner.completedCalls);
    }
}
