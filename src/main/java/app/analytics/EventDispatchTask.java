/*
 * Captures every argument of an event log call so it can run later, then forwards them unchanged
 * to the service's logEvent.
 */
package app.analytics;

import android.os.Bundle;

public final class EventDispatchTask implements Runnable {

    public final EventService service;

    public final String eventName;
    public final String origin;
    public final long timestampMillis;
    public final Bundle eventParams;
    public final boolean isDefault;
    public final boolean isRealtime;
    public final boolean isInternal;
    public final String originSource;

    /**
     * Parameters are assigned in a different order than they are declared, but each value lands in
     * its own field. Run passes isDefault, isRealtime and isInternal in that order, so keep these
     * positions aligned with logEvent when adding parameters.
     */
    public EventDispatchTask(EventService service, String eventName, String origin, long timestampMillis, Bundle eventParams, boolean isDefault, boolean isRealtime, boolean isInternal, String originSource) {
        this.service = service;
        this.eventName = eventName;
        this.origin = origin;
        this.timestampMillis = timestampMillis;
        this.eventParams = eventParams;
        this.isRealtime = isRealtime;
        this.isInternal = isInternal;
        this.isDefault = isDefault;
        this.originSource = originSource;
    }

    @Override
    public final void run() {
        service.logEvent(eventName, origin, timestampMillis, eventParams, isDefault, isRealtime, isInternal, originSource);
    }
}
