/*
 * Forwards activity resume and pause events to three timers, each built with this tracker as
 * owner, and lazily owns a main-looper handler. Both static entry points check the thread and
 * create the handler before logging the supplied time, so the handler exists after the first
 * event.
 */
package app.analytics;

import android.os.Handler;
import android.os.Looper;

public final class ActivityLifecycleTracker extends BaseTracker {

    public final ActivityPauseTimer pauseTimer = new ActivityPauseTimer(this);
    public final ActivityIdleTimer idleTimer = new ActivityIdleTimer(this);
    public final ActivitySessionTimer sessionTimer = new ActivitySessionTimer(this);

    public Handler handler;

    public ActivityLifecycleTracker(AnalyticsHost host) {
        super(host);
    }

    /**
     * Must run on a thread that checkThread accepts; the handler is created once and the same
     * instance is reused on later calls.
     */
    public final void ensureHandler() {
        checkThread();
        if (handler == null) {
            handler = new core.MainThreadHandler(Looper.getMainLooper());
        }
    }

    public static Handler getHandler(ActivityLifecycleTracker tracker) {
        return tracker.handler;
    }

    public static void createHandler(ActivityLifecycleTracker tracker) {
        tracker.ensureHandler();
    }

    @Override
    public final boolean isAvailable() {
        // Reports this tracker as never available.
        return false;
    }

    public static void onActivityResumed(ActivityLifecycleTracker tracker, long time) {
        tracker.checkThread();
        tracker.ensureHandler();
        tracker.host.getLogger().getVerboseLog().logWithArg("Activity resumed, time", time);
        // The idle timer also resumes when the logger state's session flag is set, even with idle
        // tracking disabled, while the pause path checks only the config flag.
        if (tracker.host.getConfig().isIdleTrackingEnabled() || tracker.host.getLoggerState().sessionFlag.get()) {
            tracker.idleTimer.onResume(time);
        }
        tracker.sessionTimer.onResume();
        ActivityPauseTimer pauseTimer = tracker.pauseTimer;
        pauseTimer.tracker.checkThread();
        if (!pauseTimer.tracker.host.isEnabled()) {
            return;
        }
        // The pause timer gets the host clock's current time, not the passed-in time, and is
        // skipped entirely when the host is disabled.
        pauseTimer.update(pauseTimer.tracker.host.getClock().now(), false);
    }

    public static void onActivityPaused(ActivityLifecycleTracker tracker, long time) {
        tracker.checkThread();
        tracker.ensureHandler();
        tracker.host.getLogger().getVerboseLog().logWithArg("Activity paused, time", time);
        tracker.sessionTimer.onPause(time);
        if (tracker.host.getConfig().isIdleTrackingEnabled()) {
            tracker.idleTimer.onPause(time);
        }
    }
}
