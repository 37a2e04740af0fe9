/*
 * Shows how many pointers touch the screen and where, then asks the user to judge the result.
 * onCreate goes full screen and registers this activity as the status listener of the
 * MultiTouchCanvas, whose onPointersChanged calls rewrite the info text and keep the latest count
 * in countText. Pressing back does not leave directly but opens a dialog quoting that count; Yes
 * reports PASS and No reports FAIL through a "result" extra, and either way the activity finishes.
 */
package com.jalririo.knowyourdevices.module.testing;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.jalririo.knowyourdevices.R;
import com.jalririo.knowyourdevices.module.BaseActivity;
import com.jalririo.knowyourdevices.views.MultiTouchCanvas;

import androidx.core.content.ContextCompat;

import dialogs.ButtonDialog;
import dialogs.DialogButton;

import dialogstyles.DialogStyle;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import styleddialog.StyledDialog;

public final class MultiTouchActivity extends BaseActivity implements MultiTouchCanvas.StatusListener {
    /**
     * Rebuilt on each pointer change as the formatted count followed by one coordinate line per
     * pointer.
     */
    public String pointerInfoText;
    /**
     * Starts empty, so a back press before any touch shows the question without a count.
     */
    public String countText = "";


    public static final void onPassClick(MultiTouchActivity multiTouchActivity, ButtonDialog dialog, DialogButton action) {
        Intrinsics.checkNotNullParameter(multiTouchActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
        Intent intent = new Intent();
        intent.putExtra("result", "PASS");
        multiTouchActivity.setResult(RESULT_OK, intent);
        multiTouchActivity.finish();
    }

    /**
     * Bound to the negative button, so No finishes with FAIL.
     */
    public static final void onFailClick(MultiTouchActivity multiTouchActivity, ButtonDialog dialog, DialogButton action) {
        Intrinsics.checkNotNullParameter(multiTouchActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
        Intent intent = new Intent();
        intent.putExtra("result", "FAIL");
        multiTouchActivity.setResult(RESULT_OK, intent);
        multiTouchActivity.finish();
    }

    @Override
    public void initViews() {
        ActionBar actionBar = getSupportActionBar();
        // Both calls guard against a missing action bar instead of throwing.
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.page_title_multi_touch));
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setElevation(0.0f);
        }
    }

    @Override
    public void onBackPressed() {
        // countText is put in front of the question, so the user sees the last reported touch
        // count. Because super.onBackPressed is not called, back only opens this dialog, and the
        // activity finishes only from its two buttons.
        StyledDialog.Builder builder = new StyledDialog.Builder(this).setTitle(getString(R.string.title_dialog_multi_touch)).setDescription(this.countText + " Are you satisfied with the results ?").setNegativeText("No").setPositiveText("Yes").setHeaderColor(R.color.colorAccent).setStyle(DialogStyle.HEADER_WITH_ICON).withDialogAnimation(true).setCancelable(true);
        Boolean bool = true;
        StyledDialog.Builder styledBuilder = builder.withIconAnimation(bool).withDivider(bool);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_black_24dp);
        Intrinsics.checkNotNull(drawable);
        styledBuilder.setIcon(drawable).onPositive((dialog, which) -> {
            onPassClick(MultiTouchActivity.this, dialog, which);
        }).onNegative((dialog2, which2) -> { onFailClick(MultiTouchActivity.this, dialog2, which2);
        }).show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Window features must be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // FLAG_FULLSCREEN is passed as both value and mask so only that flag changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setStatusListener follows setContentView, since the canvas only exists once the layout
        // is inflated.
        setContentView(R.layout.multitouch);
        ((MultiTouchCanvas) findViewCached(R.id.multiTouchView)).setStatusListener(this);

    }

    @Override
    public void onPointersChanged(List<? extends Point> pointerLocations, int numPoints) {
        Intrinsics.checkNotNullParameter(pointerLocations, "pointerLocations");
        ((TextView) findViewCached(R.id.txtD)).setVisibility(View.GONE);
        // The count is formatted twice from the same num_touches string: pointerInfoText gets
        // coordinates appended below, while countText keeps only the count for the back dialog.
        String string = getResources().getString(R.string.num_touches);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.num_touches)");
        Object[] objArr = new Object[1];
        objArr[0] = String.valueOf(numPoints);
        String format = String.format(string, Arrays.copyOf(objArr, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        this.pointerInfoText = format;
        String string2 = getResources().getString(R.string.num_touches);
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.num_touches)");
        Object[] objArr2 = new Object[1];
        objArr2[0] = String.valueOf(numPoints);
        String format2 = String.format(string2, Arrays.copyOf(objArr2, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
        this.countText = format2;
        // One line with the coordinates of each active pointer.
        int index = 0;
        while (index < numPoints) {
            this.pointerInfoText = this.pointerInfoText + "\n";
            this.pointerInfoText = this.pointerInfoText + pointerLocations.get(index).x + ", " + pointerLocations.get(index).y;
            index++;
        }
        ((TextView) findViewCached(R.id.txtInfo)).setText(this.pointerInfoText);
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findViewCached(int i) {
        View view;
        Map<Integer, View> map = this.viewCache;
        View view2 = map.get(Integer.valueOf(i));
        // A null lookup is not cached, so the layout is searched again next time.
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
