// Stand-in for the FloatingNavigationView library (com.andremion:floatingnavigationview, not served): a
// floating action button that opens a navigation panel over the activity's content. The panel is the
// library's CircularRevealNavigationView (src/main/java/com/andremion/floatingnavigationview), revealed
// in a circle from the button; its menu and header come from the layout's app:menu and
// app:headerLayout attributes.
package com.andremion.floatingnavigationview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.R;
import com.google.android.material.circularreveal.CircularRevealCompat;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public class FloatingNavigationView extends FloatingActionButton {

    private final CircularRevealNavigationView navigationView;
    /**
     * Covers the content while the panel is open; a tap on it closes the panel.
     */
    private final FrameLayout overlay;

    public FloatingNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        navigationView = new CircularRevealNavigationView(context, null);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        int menu = a.getResourceId(R.styleable.NavigationView_menu, 0);
        int headerLayout = a.getResourceId(R.styleable.NavigationView_headerLayout, 0);
        a.recycle();
        if (menu != 0) {
            navigationView.inflateMenu(menu);
        }
        if (headerLayout != 0) {
            navigationView.inflateHeaderView(headerLayout);
        }
        // A tap on the panel's empty area stays on the panel.
        navigationView.setClickable(true);
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        overlay.setOnClickListener(v -> close());
        overlay.addView(navigationView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public View getHeaderView(int index) {
        return navigationView.getHeaderView(index);
    }

    public void setNavigationItemSelectedListener(NavigationView.OnNavigationItemSelectedListener listener) {
        navigationView.setNavigationItemSelectedListener(listener);
    }

    /**
     * Shows the panel over the activity's content, revealed from the button's centre.
     */
    public void open() {
        if (overlay.getParent() != null) {
            return;
        }
        ViewGroup content = getRootView().findViewById(android.R.id.content);
        content.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        navigationView.post(this::reveal);
    }

    public void close() {
        if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    private void reveal() {
        if (!navigationView.isAttachedToWindow()) {
            return;
        }
        int[] button = new int[2];
        int[] panel = new int[2];
        getLocationInWindow(button);
        navigationView.getLocationInWindow(panel);
        float centerX = button[0] + getWidth() / 2f - panel[0];
        float centerY = button[1] + getHeight() / 2f - panel[1];
        float radius = (float) Math.hypot(
                Math.max(centerX, navigationView.getWidth() - centerX),
                Math.max(centerY, navigationView.getHeight() - centerY));
        CircularRevealCompat.createCircularReveal(navigationView, centerX, centerY, 0, radius).start();
    }
}
