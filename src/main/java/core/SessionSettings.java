/*
 * A volatile static slot; value() returns null until something assigns current.
 */
package core;

/**
 * The session setting value, which its config supplier reads.
 */
public final class SessionSettings {

    public static volatile Object current;

    private SessionSettings() {
    }

    public static Object value() {
        return current;
    }
}
