/*
 * When run, clears the owner's store and then loads it from the given config for the app id, so
 * the load starts from an empty store.
 */
package app.analytics;

public final class ClearAndLoadTask implements Runnable {

    public final ClientAnalytics owner;

    public final ConfigRecord config;
    public final String appId;

    public ClearAndLoadTask(ClientAnalytics owner, ConfigRecord config, String appId) {
        this.owner = owner;
        this.config = config;
        this.appId = appId;
    }

    @Override
    public final void run() {
        ClientAnalytics.getStore(owner).clear();
        ClientAnalytics.getStore(owner).load(config, appId);
    }
}
