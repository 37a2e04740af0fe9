/*
 * running starts false and follows onResume and onPause. onResume leaves pausedAt alone, so while
 * running it still shows the previous pause, or -1 if there has been none.
 */
package app.analytics;

/**
 * Runs while an activity is in the foreground and keeps the time it was last paused.
 */
public final class ActivitySessionTimer {

    public final ActivityLifecycleTracker tracker;
    public boolean running;
    public long pausedAt = -1;

    public ActivitySessionTimer(ActivityLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    public void onResume() {
        running = true;
    }

    public void onPause(long time) {
        running = false;
        pausedAt = time;
    }
}
