// Stand-in for the PackageHunter library (not served; the code names it hunter.PackageHunter):
// lists the installed packages from the PackageManager.
package hunter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import java.util.ArrayList;

public class PackageHunter {
    private final PackageManager packageManager;

    public PackageHunter(Context context) {
        this.packageManager = context.getPackageManager();
    }

    /** Every installed package with its label, package name and version. */
    public ArrayList<PkgInfo> getInstalledPackages() {
        ArrayList<PkgInfo> packages = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            String appName = info.applicationInfo != null ? info.applicationInfo.loadLabel(packageManager).toString() : info.packageName;
            packages.add(new PkgInfo(appName, info.packageName, info.versionName, PackageInfoCompat.getLongVersionCode(info)));
        }
        return packages;
    }
}
