/*
 * The private constructor leaves the static current field as the only state.
 */
package app.analytics;

/**
 * Loads the flags once, the first time a supplier reads current.
 */
public final class FlagRegistry {

    public static final FlagState current = new FlagState();

    private FlagRegistry() {
    }
}
