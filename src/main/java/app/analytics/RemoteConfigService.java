/*
 * Holds its host and its SessionManager, both fixed at construction; app records come from the
 * manager's Storage.
 */
package app.analytics;

/**
 * Answers app-info and remote-config requests for the apps in its manager's storage.
 */
public class RemoteConfigService {

    public final AnalyticsHost host;
    public final SessionManager manager;

    public RemoteConfigService(AnalyticsHost host, SessionManager manager) {
        this.host = host;
        this.manager = manager;
    }
}
