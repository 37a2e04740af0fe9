/*
 * Responds to a captured event parcel when run. The current state is fetched at run time rather
 * than at construction, so the response reflects the state when the task executes.
 */
package app.analytics;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import core.EventParcel;

public final class ServiceEventTask implements Runnable {

    public final AppMeasurementDynamiteService service;
    public final EventParcel event;

    public ServiceEventTask(AppMeasurementDynamiteService service, EventParcel event) {
        this.service = service;
        this.event = event;
    }

    @Override
    public final void run() {
        service.o.getResponder().respond(event, service.o.currentState());
    }
}
