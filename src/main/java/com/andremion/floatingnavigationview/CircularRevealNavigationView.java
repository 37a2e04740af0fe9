/*
 * Wraps a Material NavigationView so that it can be drawn clipped to a circular reveal. Drawing is
 * handed to a CircularRevealHelper, which calls back into actualDraw to run the normal
 * NavigationView drawing. The reveal info, scrim colour and overlay drawable are stored in the
 * helper through the getters and setters below.
 */
package com.andremion.floatingnavigationview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.circularreveal.CircularRevealHelper;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.navigation.NavigationView;

class CircularRevealNavigationView extends NavigationView implements CircularRevealWidget {

    /**
     * Built with this view as its widget, so the helper can call back into actualDraw and
     * actualIsOpaque.
     */
    public final CircularRevealHelper revealHelper = new CircularRevealHelper(this);

    public CircularRevealNavigationView(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 applies no default style attribute beyond the XML attributes.
        this(context, attrs, 0);
    }

    public CircularRevealNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void buildCircularRevealCache() {
        revealHelper.buildCircularRevealCache();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void actualDraw(Canvas canvas) {
        // Calls super.draw rather than draw, because draw hands off to the helper, which would
        // call actualDraw again and recurse without end.
        super.draw(canvas);
    }

    @Override
    public void destroyCircularRevealCache() {
        revealHelper.destroyCircularRevealCache();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
        // Skips super.draw here because the helper reaches it through actualDraw.
        revealHelper.draw(canvas);
    }

    @Override
    public boolean actualIsOpaque() {
        return isOpaque();
    }

    @Override
    public int getCircularRevealScrimColor() {
        return revealHelper.getCircularRevealScrimColor();
    }

    @Override
    public CircularRevealWidget.RevealInfo getRevealInfo() {
        return revealHelper.getRevealInfo();
    }

    @Override
    public Drawable getCircularRevealOverlayDrawable() {
        return revealHelper.getCircularRevealOverlayDrawable();
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        revealHelper.setCircularRevealOverlayDrawable(drawable);
    }

    @Override
    public void setCircularRevealScrimColor(int color) {
        revealHelper.setCircularRevealScrimColor(color);
    }

    @Override
    public void setRevealInfo(CircularRevealWidget.RevealInfo revealInfo) {
        revealHelper.setRevealInfo(revealInfo);
    }
}
