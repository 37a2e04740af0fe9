/*
 * When run, passes the config through the owner's transform together with the metadata, then
 * dispatches the transformed record with that same metadata, so dispatch gets the transformed
 * record rather than the original.
 */
package app.analytics;

public final class DeferredTaskRunnable implements Runnable {

    public final ClientAnalytics owner;

    public final ConfigRecord config;
    public final EventMetadata callback;

    public DeferredTaskRunnable(ClientAnalytics owner, ConfigRecord config, EventMetadata callback) {
        this.owner = owner;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ConfigRecord updated = owner.transform(config, callback);
        owner.dispatch(updated, callback);
    }
}
