/*
 * Captures a user property's name, origin, value and timestamp and sets it on the event service
 * when run. The timestamp is fixed at construction, so a delayed run still uses it.
 */
package app.analytics;

public final class SetUserPropertyTask implements Runnable {

    public final EventService owner;

    public final String name;
    public final String origin;
    public final Object value;
    public final long timestamp;

    public SetUserPropertyTask(EventService owner, String name, String origin, Object value, long timestamp) {
        this.owner = owner;
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        owner.setUserProperty(name, origin, value, timestamp);
    }
}
