package app.analytics;

/**
 * Metadata of the event or request a record or query belongs to.
 */
public final class EventMetadata {
}
