package app.analytics;

/**
 * The loaded state of the flag registry.
 */
public final class FlagState {
}
