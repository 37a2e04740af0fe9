/*
 * Holds one timestamp: -1 until update is first called, and afterwards the now passed to the
 * latest call.
 */
package app.analytics;

/**
 * Keeps the clock time of its last update.
 */
public final class ActivityPauseTimer {

    public final ActivityLifecycleTracker tracker;
    public long updatedAt = -1;

    public ActivityPauseTimer(ActivityLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    public void update(long now, boolean force) {
        updatedAt = now;
    }
}
