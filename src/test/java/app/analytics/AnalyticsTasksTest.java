/*
 * Checks that the small analytics callables and runnables pass the values they were built with on
 * to their targets. The targets are plain fakes with public fields, and no Android runtime is
 * involved. Each task is built with its target and arguments and run or called once. The target's
 * recorded fields are then compared with the inputs, including nulls and object identity.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import core.EventParcel;
import core.RemoteConfigClient;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

public class AnalyticsTasksTest {

    @Test
    public void appInfoCallableAddsTheStoredRecord() {
        SessionManager manager = new SessionManager();
        RemoteConfigService service = new RemoteConfigService(new AnalyticsHost(), manager);
        manager.storage.apps.put("known", new AppInfoRecord("1.2", 12L, 3L));
        manager.storage.apps.put("unnamed", new AppInfoRecord(null, 5L, 6L));

        // An app id with no stored record gives only the three base entries.
        Map<?, ?> bare = (Map<?, ?>) new AppInfoCallable(service, "other").call();
        assertEquals(Map.of("platform", "android", "package_name", "other", "gmp_version", 61000L), bare);
        // A stored record adds app_version, app_version_int and dynamite_version to the three base
        // entries, making six.
        Map<?, ?> known = (Map<?, ?>) new AppInfoCallable(service, "known").call();
        assertEquals(6, known.size());
        assertEquals("1.2", known.get("app_version"));
        assertEquals(12L, known.get("app_version_int"));
        assertEquals(3L, known.get("dynamite_version"));
        // A record whose version name is null leaves out app_version only, so five entries remain.
        assertEquals(5, ((Map<?, ?>) new AppInfoCallable(service, "unnamed").call()).size());
    }

    @Test
    public void remoteConfigCallableMakesAClientForTheApp() {
        RemoteConfigService service = new RemoteConfigService(new AnalyticsHost(), new SessionManager());
        // The client's listener must hold the same service instance that made it, not a copy,
        // along with the app id the callable was given.
        RemoteConfigClient client = (RemoteConfigClient) new RemoteConfigCallable(service, "app").call();
        assertEquals("internal.remoteConfig", client.name);
        assertSame(service, client.listener.service);
        assertEquals("app", client.listener.appId);
    }

    @Test
    public void tasksHandTheirCapturedValuesOn() {
        EventService events = new EventService();
        // All eight arguments, the null and the booleans included, must arrive in the same order
        // as one recorded event.
        new EventDispatchTask(events, "open", "app", 5L, null, true, false, true, "src").run();
        new SetUserPropertyTask(events, "level", "app", 3, 6L).run();
        assertEquals(Arrays.asList("open", "app", 5L, null, true, false, true, "src"), events.events.get(0));
        assertEquals(Arrays.asList("level", "app", 3, 6L), events.userProperties.get(0));

        SessionManager sessions = new SessionManager();
        new ResetStateTask(sessions, "reset", 1L).run();
        new SessionEndTask(sessions, "end", 2L).run();
        assertEquals(Arrays.asList("reset", 1L, "end", 2L),
                Arrays.asList(sessions.resetName, sessions.resetTimestamp, sessions.endedName, sessions.endedTimestamp));

        ClientAnalytics client = new ClientAnalytics();
        ConfigRecord config = new ConfigRecord(null);
        client.store.configs.put("old", config);
        // Clear-then-load replaces every stored config: "old" is gone and the same record now sits
        // under "app".
        new ClearAndLoadTask(client, config, "app").run();
        assertEquals(Map.of("app", config), client.store.configs);
        EventMetadata metadata = new EventMetadata();
        // The runnable attaches the metadata to the config and dispatches both, so the dispatched
        // key and its value both point at the one metadata object.
        new DeferredTaskRunnable(client, config, metadata).run();
        ConfigRecord dispatched = client.dispatched.keySet().iterator().next();
        assertSame(metadata, dispatched.metadata);
        assertSame(metadata, client.dispatched.get(dispatched));

        AppMeasurementDynamiteService service = new AppMeasurementDynamiteService();
        EventParcel event = new EventParcel();
        Runnable task = new ServiceEventTask(service, event);
        // The state is set after the task is built and before it runs, so the responder must see
        // service.o.state as it is at run time.
        service.o.state = "now";
        task.run();
        assertSame(event, service.o.responder.event);
        assertEquals("now", service.o.responder.state);
    }
}
