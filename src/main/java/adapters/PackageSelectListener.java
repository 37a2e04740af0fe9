/*
 * PackageAdapter calls this from each row's click listener, passing that row's package name.
 */
package adapters;

/**
 * Told which package was tapped in the package list.
 */
public interface PackageSelectListener {
    void onPackageSelected(String packageName);
}
