/*
 * Immutable pair of the answering RemoteConfigService and the app id, both fixed at construction.
 */
package app.analytics;

/**
 * Tells a RemoteConfigClient which service and app a fetched config belongs to.
 */
public final class ConfigFetchListener {

    public final RemoteConfigService service;
    public final String appId;

    public ConfigFetchListener(RemoteConfigService service, String appId) {
        this.service = service;
        this.appId = appId;
    }
}
