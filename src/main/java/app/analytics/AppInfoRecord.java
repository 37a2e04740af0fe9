/*
 * Immutable holder of an app's version name, version number and dynamite version, all set in the
 * constructor. SessionManager.Storage maps app ids to these records.
 */
package app.analytics;

/**
 * The stored versions of one app.
 */
public final class AppInfoRecord {

    /**
     * May be null, since the constructor does not check it.
     */
    public final String appVersion;
    public final long appVersionInt;
    public final long dynamiteVersion;

    public AppInfoRecord(String appVersion, long appVersionInt, long dynamiteVersion) {
        this.appVersion = appVersion;
        this.appVersionInt = appVersionInt;
        this.dynamiteVersion = dynamiteVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public long getAppVersionInt() {
        return appVersionInt;
    }

    public long getDynamiteVersion() {
        return dynamiteVersion;
    }
}
