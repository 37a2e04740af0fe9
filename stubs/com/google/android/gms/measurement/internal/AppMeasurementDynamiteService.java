// Stand-in for play-services-measurement's AppMeasurementDynamiteService (not served): only its
// field o, which ServiceEventTask reads. o hands out its current state and a responder that keeps
// the last event and state it was given.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {

    public final Measurement o = new Measurement();

    public static class Measurement {
        public final Responder responder = new Responder();
        public Object state;

        public Responder getResponder() {
            return responder;
        }

        public Object currentState() {
            return state;
        }
    }

    public static class Responder {
        public Object event;
        public Object state;

        public void respond(Object event, Object state) {
            this.event = event;
            this.state = state;
        }
    }
}
