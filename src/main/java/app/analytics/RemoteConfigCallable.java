/*
 * When called, returns a new remote config client under a fixed internal name, wired to a fetch
 * listener for this service and app id; each call makes a new client.
 */
package app.analytics;

import core.RemoteConfigClient;

import java.util.concurrent.Callable;

public final class RemoteConfigCallable implements Callable {

    public final RemoteConfigService service;
    public final String appId;

    public RemoteConfigCallable(RemoteConfigService service, String appId) {
        this.service = service;
        this.appId = appId;
    }

    @Override
    public final Object call() {
        return new RemoteConfigClient("internal.remoteConfig", new ConfigFetchListener(service, appId));
    }
}
