/*
 * Gives each tracker its host and a main-thread guard; each subclass reports through isAvailable
 * whether it can run.
 */
package app.analytics;

import android.os.Looper;

/**
 * Base of the trackers that run in an AnalyticsHost.
 */
public abstract class BaseTracker {

    public final AnalyticsHost host;

    public BaseTracker(AnalyticsHost host) {
        this.host = host;
    }

    /**
     * Throws unless called on the main thread, where the activity callbacks arrive.
     */
    public final void checkThread() {
        // On a thread with no Looper, myLooper returns null, so that thread also fails this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from the main thread");
        }
    }

    public abstract boolean isAvailable();
}
