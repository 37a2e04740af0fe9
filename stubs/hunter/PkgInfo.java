// Stand-in for the PackageHunter library (not served): one installed package as PackageHunter lists
// it.
package hunter;

public class PkgInfo {
    private final String appName;
    private final String packageName;
    private final String versionName;
    private final long versionCode;

    public PkgInfo(String appName, String packageName, String versionName, long versionCode) {
        this.appName = appName;
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public long getVersionCode() {
        return versionCode;
    }
}
