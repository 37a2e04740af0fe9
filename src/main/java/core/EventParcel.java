package core;

/**
 * An event as it is handed to the measurement service.
 */
public final class EventParcel {
}
