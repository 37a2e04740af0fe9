/*
 * Stores the times it is given without comparing them, so resumedAt and pausedAt can arrive in
 * either order.
 */
package app.analytics;

/**
 * Keeps the times of the last resume and pause the tracker handed it.
 */
public final class ActivityIdleTimer {

    public final ActivityLifecycleTracker tracker;
    /**
     * Stays -1 until the matching callback first arrives; each later call overwrites it.
     */
    public long resumedAt = -1;
    public long pausedAt = -1;

    public ActivityIdleTimer(ActivityLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    public void onResume(long time) {
        resumedAt = time;
    }

    public void onPause(long time) {
        pausedAt = time;
    }
}
