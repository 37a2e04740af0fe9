/*
 * Draws with a finger. onTouchEvent adds to a single Path that these methods never reset, so every
 * stroke drawn since the view was created stays visible. onDraw strokes the whole path on each
 * frame.
 */
package com.jalririo.knowyourdevices.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalririo.knowyourdevices.R;

/**
 * Draws the path that a finger traces on the screen.
 */
public class SingleTouchEventView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public SingleTouchEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each new touch starts a new stroke; moves extend it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // moveTo starts a new contour, so a new touch is not joined to the previous stroke.
            path.moveTo(event.getX(), event.getY());
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            path.lineTo(event.getX(), event.getY());
        }
        // Up and other actions also redraw, and they are consumed without changing the path.
        invalidate();
        // Returning true for the down event is what makes the following move events come to this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
