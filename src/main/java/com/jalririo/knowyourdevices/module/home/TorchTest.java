/*
 * Turns the camera flash on and off from a single icon. onCreate builds the Lantern helper, and if
 * initTorch fails it asks for the camera permission; onRequestPermissionsResult retries initTorch
 * for that same request code and shows a toast if it still fails. Each tap on the icon goes
 * through toggleTorch, which tints the icon and calls setTorch with the new state, while the
 * torchOn field remembers which state is current.
 */
package com.jalririo.knowyourdevices.module.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalririo.knowyourdevices.R;
import com.jalririo.knowyourdevices.module.BaseActivity;

import github.nisrulz.lantern.Lantern;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TorchTest extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in onCreate; setTorch and the permission callback throw an uninitialized-property
     * exception if it is read before then.
     */
    public Lantern lantern;
    /**
     * False at start, so the first tap switches the torch on.
     */
    public boolean torchOn;

    public static final void toggleTorch(TorchTest torchTest, View view) {
        Intrinsics.checkNotNullParameter(torchTest, "this$0");
        // The branch is picked from the state before this tap: off shows the accent tint and
        // switches on, on shows the dark tint and switches off.
        if (!torchTest.torchOn) {
            ((ImageView) torchTest.findViewCached(R.id.iv_torch)).setColorFilter(ContextCompat.getColor(torchTest, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            torchTest.setTorch(true);
        } else {
            ((ImageView) torchTest.findViewCached(R.id.iv_torch)).setColorFilter(ContextCompat.getColor(torchTest, R.color.cardview_dark_background), PorterDuff.Mode.SRC_IN);
            torchTest.setTorch(false);
        }
        // Flipped only after setTorch, so the branch above always sees the old state.
        torchTest.torchOn = !torchTest.torchOn;
    }

    @Override
    public void initViews() {
        ActionBar actionBar = getSupportActionBar();
        // Throws if the activity has no action bar.
        Intrinsics.checkNotNull(actionBar);
        actionBar.setTitle("Torch");
    }

    public final void setTorch(boolean on) {
        Lantern lantern2 = this.lantern;
        if (lantern2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lantern");
            lantern2 = null;
        }
        // The same flag goes to every setting in the chain, so on and off apply to all of them
        // together.
        lantern2.alwaysOnDisplay(on).fullBrightDisplay(on).enableTorchMode(on).pulse(on).withDelay(1L, TimeUnit.SECONDS);
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_torch_test);
        this.lantern = new Lantern(this);
        // A false result is treated as a missing permission; 100 is the request code checked again
        // in onRequestPermissionsResult.
        if (!this.lantern.initTorch()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
        }

        ((ImageView) findViewCached(R.id.iv_torch)).setOnClickListener(view -> toggleTorch(TorchTest.this, view));
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            Lantern lantern2 = this.lantern;
            if (lantern2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lantern");
                lantern2 = null;
            }
            // The error toast appears only on a second failure, after the user has answered the
            // prompt.
            if (!lantern2.initTorch()) {
                String string = getString(R.string.error_camera_permission_needed);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_camera_permission_needed)");
                showToast(string);
            }
        }
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findViewCached(int i) {
        View view;
        Map<Integer, View> map = this.viewCache;
        View view2 = map.get(Integer.valueOf(i));
        // Lookups that find nothing are not stored, so a later call for the same id searches the
        // layout again.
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

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
