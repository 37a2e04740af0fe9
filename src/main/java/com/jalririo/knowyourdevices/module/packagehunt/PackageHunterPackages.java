/*
 * Lists installed packages and offers uninstall, app info and launch for the one the user picks.
 * Every onResume runs loadPackages, which reads the package list from PackageHunter on an io
 * thread and delivers it on the main thread to onPackagesLoaded, where a PackageAdapter is built
 * with this activity as its selection listener; onResume also inflates a fresh bottom sheet. A
 * selection arrives in onPackageSelected, which rewires the sheet's three rows to the chosen
 * package name and shows it. Each row handler runs its action and then cancels the sheet, and
 * onDestroy disposes the stored subscription.
 */
package com.jalririo.knowyourdevices.module.packagehunt;

import adapters.PackageAdapter;
import adapters.PackageSelectListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalririo.knowyourdevices.R;
import com.jalririo.knowyourdevices.module.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import hunter.PackageHunter;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PackageHunterPackages extends BaseActivity implements PackageSelectListener {
    /**
     * Rebuilt on every load, so the list reflects the packages present at the latest onResume.
     */
    public PackageAdapter adapter;
    /**
     * Holds the subscription from the latest loadPackages call, set through the onSubscribe
     * callback.
     */
    public Disposable disposable;

    /**
     * Created anew in each onResume with optionsView as its content; the row handlers cancel it
     * after acting.
     */
    public BottomSheetDialog optionsDialog;

    /**
     * Shared by all selections: onPackageSelected replaces its row listeners each time, so the
     * rows act on the most recently chosen package.
     */
    public View optionsView;

    public static final void onUninstallClick(PackageHunterPackages packageHunterPackages, String packageName,
                                        View view) {
        Intrinsics.checkNotNullParameter(packageHunterPackages, "this$0");
        Intrinsics.checkNotNullParameter(packageName, "$packgeName");
        // Starts the system uninstall flow, then closes the sheet; because onResume reloads the
        // list, returning from that flow refreshes it.
        packageHunterPackages.uninstallPackage(packageName);
        BottomSheetDialog bottomSheetDialog = packageHunterPackages.optionsDialog;
        if (bottomSheetDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            bottomSheetDialog = null;
        }
        bottomSheetDialog.cancel();
    }

    public static final void onAppInfoClick(PackageHunterPackages packageHunterPackages, String packageName, View view) {
        Intrinsics.checkNotNullParameter(packageHunterPackages, "this$0");
        Intrinsics.checkNotNullParameter(packageName, "$packgeName");
        packageHunterPackages.openAppSettings(packageName);
        BottomSheetDialog bottomSheetDialog = packageHunterPackages.optionsDialog;
        if (bottomSheetDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            bottomSheetDialog = null;
        }
        bottomSheetDialog.cancel();
    }

    public static final void onLaunchClick(PackageHunterPackages packageHunterPackages, String packageName, View view) {
        Intrinsics.checkNotNullParameter(packageHunterPackages, "this$0");
        Intrinsics.checkNotNullParameter(packageName, "$packgeName");
        packageHunterPackages.launchApp(packageName);
        BottomSheetDialog bottomSheetDialog = packageHunterPackages.optionsDialog;
        if (bottomSheetDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            bottomSheetDialog = null;
        }
        bottomSheetDialog.cancel();
    }

    public static final ArrayList fetchInstalledPackages(PackageHunter packageHunter) {
        Intrinsics.checkNotNullParameter(packageHunter, "$packageHunter");
        // Runs inside fromCallable, so with subscribeOn(io) the package scan happens off the main
        // thread.
        return packageHunter.getInstalledPackages();
    }

    public static final void onPackagesLoaded(PackageHunterPackages packageHunterPackages, PackageHunter packageHunter, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(packageHunterPackages, "this$0");
        Intrinsics.checkNotNullParameter(packageHunter, "$packageHunter");
        ((ProgressBar) packageHunterPackages.findViewCached(R.id.progressBar)).setVisibility(View.GONE);
        // Passing this activity as the listener routes row taps back to onPackageSelected.
        packageHunterPackages.adapter = new PackageAdapter(arrayList, packageHunter, packageHunterPackages);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(packageHunterPackages.getApplicationContext());
        ((RecyclerView) packageHunterPackages.findViewCached(R.id.recycler_view)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) packageHunterPackages.findViewCached(R.id.recycler_view)).setItemAnimator(new DefaultItemAnimator());
        ((RecyclerView) packageHunterPackages.findViewCached(R.id.recycler_view)).setAdapter(packageHunterPackages.adapter);
    }

    public static final void onDisposableReceived(PackageHunterPackages packageHunterPackages, Disposable disposable) {
        Intrinsics.checkNotNullParameter(packageHunterPackages, "this$0");
        Intrinsics.checkNotNullExpressionValue(disposable, "it");
        // Stored so onDestroy can cancel a scan that is still running when the activity goes away.
        packageHunterPackages.disposable = disposable;
    }

    @Override
    public void initViews() {
        ActionBar actionBar = getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setTitle(getString(R.string.page_title_package_hunter));
    }

    public final void launchApp(String packageName) {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        // Packages without a launcher activity have no launch intent.
        if (launchIntent != null) {
            startActivity(launchIntent);
        }
    }

    public final void openAppSettings(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // For a package named com.example.app the data URI becomes package:com.example.app, which
        // the settings screen uses to pick the app.
        intent.setData(Uri.parse("package:" + packageName));
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_package_hunter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Disposable disposableHandle = this.disposable;
        if (disposableHandle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("disposable");
            disposableHandle = null;
        }
        // Stops delivery to an activity that is gone; throws an uninitialized-property exception
        // if loadPackages never subscribed.
        disposableHandle.dispose();
    }

    @Override
    @SuppressLint({"InflateParams"})
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate makes each return to the screen, such as after an
        // uninstall, rescan the packages.
        loadPackages();
        // A null parent is passed because the view becomes the dialog's content, not a child of
        // this layout.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_dialog, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…ottom_sheet_dialog, null)");
        this.optionsView = inflate;
        this.optionsDialog = new BottomSheetDialog(this);
        BottomSheetDialog bottomSheetDialog = this.optionsDialog;
        View view = null;
        View view2 = this.optionsView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        } else {
            view = view2;
        }
        bottomSheetDialog.setContentView(view);
    }

    @Override
    public void onPackageSelected(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packgeName");
        View view = this.optionsView;
        BottomSheetDialog bottomSheetDialog = null;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            view = null;
        }
        ((LinearLayout) view.findViewById(R.id.unistall)).setOnClickListener(view12 -> onUninstallClick(PackageHunterPackages.this, packageName, view12));
        View view2 = this.optionsView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            view2 = null;
        }
        ((LinearLayout) view2.findViewById(R.id.otherappinfo)).setOnClickListener(view13 -> onAppInfoClick(PackageHunterPackages.this, packageName, view13));
        View view3 = this.optionsView;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            view3 = null;
        }
        ((LinearLayout) view3.findViewById(R.id.launch)).setOnClickListener(view14 -> onLaunchClick(PackageHunterPackages.this, packageName, view14));
        BottomSheetDialog bottomSheetDialog2 = this.optionsDialog;
        if (bottomSheetDialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
        } else {
            bottomSheetDialog = bottomSheetDialog2;
        }
        // Relies on onResume having already created the dialog and its view; otherwise the checks
        // above throw.
        bottomSheetDialog.show();
    }

    public final void loadPackages() {
        // A new PackageHunter is made for each load and is also handed to the adapter in
        // onPackagesLoaded.
        PackageHunter packageHunter = new PackageHunter(this);
        // fromCallable emits the one list and then completes; the four callbacks are onNext,
        // onError, onComplete and onSubscribe, and the last hands over the Disposable before any
        // item arrives.
        Observable.fromCallable(() -> fetchInstalledPackages(packageHunter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((arrayList) -> onPackagesLoaded(PackageHunterPackages.this, packageHunter, arrayList), (th) -> onPackagesError(th), (PackageHunterPackages::onPackagesComplete), (disposable) -> onDisposableReceived(PackageHunterPackages.this, disposable));
    }

    public static final void onPackagesError(Throwable th) {
    }

    public static final void onPackagesComplete() {
    }

    public final void uninstallPackage(String packageName) {
        // ACTION_DELETE with a package URI asks the system to uninstall that package, which shows
        // its own confirmation.
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + packageName));
        startActivity(intent);
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findViewCached(int i) {
        View view;
        Map<Integer, View> map = this.viewCache;
        View view2 = map.get(Integer.valueOf(i));
        // Ids with no view are not stored, so each call for them searches the layout again and
        // returns null.
        if (view2 == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        } else {
            view = view2;
        }
        return view;
    }
}
