/*
 * get may return any object, including null; callers cast the result themselves.
 */
package app.analytics;

/**
 * Supplies the current value of one setting.
 */
public interface ValueSupplier {
    Object get();
}
