/*
 * Defers a reset of the session manager's state for the given name and timestamp until run,
 * through the manager's static resetState.
 */
package app.analytics;

public final class ResetStateTask implements Runnable {
    public final SessionManager owner;

    public final String name;
    public final long timestamp;

    public ResetStateTask(SessionManager owner, String name, long timestamp) {
        this.owner = owner;
        this.name = name;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        SessionManager.resetState(owner, name, timestamp);
    }
}
