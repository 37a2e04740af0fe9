/*
 * Static flag values by type, each read through its own getter. The fields are volatile, so a
 * write becomes visible to every reading thread.
 */
package core;

/**
 * The service's flag values, which the config suppliers read.
 */
public final class ServiceFlags {

    public static volatile boolean booleanValue;
    public static volatile int intValue;
    /**
     * Being volatile also makes reads and writes of this 64-bit long atomic.
     */
    public static volatile long longValue;
    public static volatile String stringValue = "";

    private ServiceFlags() {
    }

    public static boolean booleanFlag() {
        return booleanValue;
    }

    public static int intFlag() {
        return intValue;
    }

    public static long longFlag() {
        return longValue;
    }

    public static String stringFlag() {
        return stringValue;
    }
}
