/*
 * Reports itself as unsupported. Its notSupported method always throws a SecurityException and
 * never returns a value.
 */
package app.analytics;

public final class UnsupportedImplementation extends ObservableBase {

    public UnsupportedImplementation(ObservableHost host) {
        super(host);
    }

    public static final String notSupported(String first, String second) {
        throw new SecurityException("This implementation should not be used.");
    }

    @Override
    public final boolean isSupported() {
        return false;
    }
}
