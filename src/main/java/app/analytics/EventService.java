/*
 * Each call appends one fixed-size list of its arguments in parameter order, with primitives
 * boxed. Nothing is checked or merged, so repeated names give repeated entries.
 */
package app.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the events and user properties it is given, each as the list of its values.
 */
public class EventService {

    public final List<List<Object>> events = new ArrayList<>();
    public final List<List<Object>> userProperties = new ArrayList<>();

    public void logEvent(String name, String origin, long timestampMillis, Bundle params, boolean isDefault, boolean isRealtime, boolean isInternal, String originSource) {
        // The Bundle is kept by reference, so later changes to it show in the stored event.
        events.add(Arrays.asList(name, origin, timestampMillis, params, isDefault, isRealtime, isInternal, originSource));
    }

    public void setUserProperty(String name, String origin, Object value, long timestamp) {
        userProperties.add(Arrays.asList(name, origin, value, timestamp));
    }
}
