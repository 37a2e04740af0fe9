/*
 * Keeps a sliding window of up to MAX_VALUES samples fed by addValue, and onDraw redraws them as
 * one stroked polyline scaled to the view's height. addValue does not call invalidate, so callers
 * must request the redraw themselves.
 */
package com.jalririo.knowyourdevices.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A scrolling line plot of the last MAX_VALUES values, scaled between their minimum and maximum.
 */
public class PlotView extends View {
    public static final int MAX_VALUES = 50;
    /**
     * Oldest sample first; a sample's index becomes its x position.
     */
    public final List<Float> values = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public PlotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void addValue(float value) {
        values.add(value);
        // The oldest value scrolls off the left edge.
        if (values.size() > MAX_VALUES) values.remove(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (values.isEmpty()) return;
        float min = Collections.min(values), range = Collections.max(values) - min;
        // The spacing assumes a full window, so fewer values cover only part of the width; 50
        // values span exactly getWidth() over 49 gaps.
        float step = getWidth() / (float) (MAX_VALUES - 1);
        // The shared Path is cleared on each draw so that old segments do not pile up.
        path.reset();
        for (int i = 0; i < values.size(); i++) {
            // A flat series is drawn along the middle.
            float y = range == 0 ? getHeight() / 2f : getHeight() * (1 - (values.get(i) - min) / range);
            if (i == 0) path.moveTo(0, y); else path.lineTo(i * step, y);
        }
        canvas.drawPath(path, paint);
    }
}
