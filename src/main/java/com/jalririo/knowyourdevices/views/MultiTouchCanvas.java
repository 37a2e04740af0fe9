/*
 * Tracks every finger at once. onTouchEvent rebuilds pointerLocations from each MotionEvent, tells
 * the optional StatusListener and requests a redraw, and onDraw then paints a filled circle at
 * each stored point. The list is the state the two methods share, and it is rebuilt whole on every
 * event rather than updated per pointer.
 */
package com.jalririo.knowyourdevices.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalririo.knowyourdevices.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a circle under each finger on the screen and reports the pointers after every touch event.
 */
public class MultiTouchCanvas extends View {
    public interface StatusListener {
        void onPointersChanged(List<? extends Point> pointerLocations, int numPoints);
    }

    /**
     * Integer pixel positions in view coordinates; the listener is handed this same list, so its
     * contents change on the next event.
     */
    public final List<Point> pointerLocations = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public StatusListener statusListener;

    public MultiTouchCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        pointerLocations.clear();
        // The pointer of an up event has left the screen, and a cancel ends every pointer.
        for (int i = 0; i < event.getPointerCount() && action != MotionEvent.ACTION_CANCEL; i++) {
            // Example: with three fingers down and the second lifting, index 1 is skipped and two
            // points remain.
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) && i == event.getActionIndex()) continue;
            pointerLocations.add(new Point((int) event.getX(i), (int) event.getY(i)));
        }
        // numPoints always equals the list size; it is zero after the last finger lifts or after a
        // cancel.
        if (statusListener != null) statusListener.onPointersChanged(pointerLocations, pointerLocations.size());
        invalidate();
        // Returning true claims the gesture, so the later move and up events keep arriving here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Point point : pointerLocations) {
            // The radius of 60 is in pixels and does not scale with density.
            canvas.drawCircle(point.x, point.y, 60, paint);
        }
    }
}
