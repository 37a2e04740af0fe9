/*
 * A volatile static slot read through value(), which returns null until current is assigned.
 */
package core;

/**
 * The referrer setting value, which its config supplier reads.
 */
public final class ReferrerSettings {

    public static volatile Object current;

    private ReferrerSettings() {
    }

    public static Object value() {
        return current;
    }
}
