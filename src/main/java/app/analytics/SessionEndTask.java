/*
 * Defers ending the session manager's session for the given name and timestamp until run, through
 * the manager's static endSession.
 */
package app.analytics;

public final class SessionEndTask implements Runnable {

    public final SessionManager owner;

    public final String name;
    public final long timestamp;

    public SessionEndTask(SessionManager owner, String name, long timestamp) {
        this.owner = owner;
        this.name = name;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        SessionManager.endSession(owner, name, timestamp);
    }
}
