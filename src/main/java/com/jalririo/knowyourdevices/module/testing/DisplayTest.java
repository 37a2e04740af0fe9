/*
 * Runs a full-screen colour test: onCreate loads the colour list from R.array.color_arrays, and
 * each tap on the screen paints the next colour as the layout background while colorIndex counts
 * how many have been shown. When the list is used up, a tap opens a dialog asking about the
 * result, and its buttons report PASS or FAIL to the caller as a "result" extra before finishing.
 */
package com.jalririo.knowyourdevices.module.testing;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalririo.knowyourdevices.R;
import com.jalririo.knowyourdevices.module.BaseActivity;

import androidx.core.content.ContextCompat;

import dialogs.ButtonDialog;
import dialogs.DialogButton;

import dialogstyles.DialogStyle;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import styleddialog.StyledDialog;

public final class DisplayTest extends BaseActivity {
    /**
     * Index of the next colour to show; it equals the array length once every colour has been
     * shown.
     */
    public int colorIndex;
    /**
     * Filled in onCreate; getColors throws an uninitialized-property exception if it is read
     * earlier.
     */
    public int[] colors;


    /**
     * Bound to the dialog's positive button, so answering Yes reports FAIL.
     */
    public static final void onFailClick(DisplayTest displayTest, ButtonDialog dialog, DialogButton action) {
        Intrinsics.checkNotNullParameter(displayTest, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(action, "<anonymous parameter 1>");
        dialog.cancel();
        Intent intent = new Intent();
        intent.putExtra("result", "FAIL");
        // RESULT_OK for both outcomes; PASS or FAIL travels in the "result" extra.
        displayTest.setResult(RESULT_OK, intent);
        displayTest.finish();
    }

    /**
     * Bound to the negative button, so answering No reports PASS.
     */
    public static final void onPassClick(DisplayTest displayTest, ButtonDialog dialog, DialogButton action) {
        Intrinsics.checkNotNullParameter(displayTest, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(action, "<anonymous parameter 1>");
        dialog.cancel();
        Intent intent = new Intent();
        intent.putExtra("result", "PASS");
        displayTest.setResult(RESULT_OK, intent);
        displayTest.finish();
    }


    public final int[] getColors() {
        int[] iArr = this.colors;
        if (iArr != null) {
            return iArr;
        }
        Intrinsics.throwUninitializedPropertyAccessException("a");
        return null;
    }

    public final void setColors(int[] iArr) {
        Intrinsics.checkNotNullParameter(iArr, "<set-?>");
        this.colors = iArr;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_display_test);
        // onTouchEvent depends on this array being set before the first tap.
        int[] intArray = getResources().getIntArray(R.array.color_arrays);
        Intrinsics.checkNotNullExpressionValue(intArray, "resources.getIntArray(R.array.color_arrays)");
        setColors(intArray);
    }

    // Each tap shows the next test colour; after the last one the result dialog opens.
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Only ACTION_DOWN, the first touch of a gesture, advances, so a drag does not skip
        // colours.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            int i = this.colorIndex;
            // Example with three colours: taps one to three show colours 0, 1 and 2 and leave
            // colorIndex at 3; the fourth tap fails this test and opens the dialog. With an empty
            // array the first tap opens it.
            if (i < getColors().length) {
                ((TextView) findViewCached(R.id.textView27)).setVisibility(View.GONE);
                ((ConstraintLayout) findViewCached(R.id.display_test)).setBackgroundColor(getColors()[i]);
                this.colorIndex++;
            } else {
                // colorIndex is not reset, so every tap after the last colour builds and shows
                // another dialog.
                StyledDialog.Builder builder = new StyledDialog.Builder(this).setTitle(getString(R.string.title_dialog_display)).setDescription(getString(R.string.message_dialog_display)).setNegativeText("No").setPositiveText("Yes").setHeaderColor(R.color.colorAccent).setStyle(DialogStyle.HEADER_WITH_ICON).withDialogAnimation(true).setCancelable(true);
                Boolean bool = true;
                StyledDialog.Builder styledBuilder = builder.withIconAnimation(bool).withDivider(bool);
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_black_24dp);
                Intrinsics.checkNotNull(drawable);
                styledBuilder.setIcon(drawable).onPositive((dialog, which) -> {
                    onFailClick(DisplayTest.this, dialog, which);
                }).onNegative((dialog2, which2) -> {
                    onPassClick(DisplayTest.this, dialog2, which2);
                }).show();
            }
        }
        // Returning false reports the event as not consumed.
        return false;
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findViewCached(int i) {
        View view;
        Map<Integer, View> map = this.viewCache;
        View view2 = map.get(Integer.valueOf(i));
        // Missing ids are not stored, so a failed lookup is tried again on the next call.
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
