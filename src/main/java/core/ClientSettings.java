/*
 * A volatile static slot; value() returns null until something assigns current.
 */
package core;

/**
 * The client setting value, which its config supplier reads.
 */
public final class ClientSettings {

    public static volatile Object current;

    private ClientSettings() {
    }

    public static Object value() {
        return current;
    }
}
