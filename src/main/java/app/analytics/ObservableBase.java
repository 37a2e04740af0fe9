/*
 * Subclasses receive their host in the constructor and report through isSupported whether they can
 * run there.
 */
package app.analytics;

/**
 * Base of an implementation that runs in an ObservableHost.
 */
public abstract class ObservableBase {

    public final ObservableHost host;

    public ObservableBase(ObservableHost host) {
        this.host = host;
    }

    public abstract boolean isSupported();
}
