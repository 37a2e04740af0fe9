/*
 * Builds, when called, a map that describes one app. Platform, package name and a constant
 * gmp_version are always present, and version fields are added only when storage has a record for
 * the app id.
 */
package app.analytics;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class AppInfoCallable implements Callable {

    public final RemoteConfigService service;
    public final String appId;

    public AppInfoCallable(RemoteConfigService service, String appId) {
        this.service = service;
        this.appId = appId;
    }

    @Override
    public final Object call() {
        AppInfoRecord record = service.manager.getStorage().findApp(appId);
        HashMap<String, Object> map = new HashMap<>();
        map.put("platform", "android");
        map.put("package_name", appId);
        service.host.getConfig().getGmpVersion();
        map.put("gmp_version", 61000L);
        // With no stored record the map holds just the three base keys; app_version is also left
        // out when the record's version string is null.
        if (record != null) {
            String appVersion = record.getAppVersion();
            if (appVersion != null) {
                map.put("app_version", appVersion);
            }
            map.put("app_version_int", record.getAppVersionInt());
            map.put("dynamite_version", record.getDynamiteVersion());
        }
        return map;
    }
}
