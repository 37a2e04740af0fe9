/*
 * Shows a SingleTouchEventView, built in code, as the whole content with no layout resource, and
 * titles the action bar Touch Test when there is one.
 */
package com.jalririo.knowyourdevices.module.testing;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.jalririo.knowyourdevices.module.BaseActivity;
import com.jalririo.knowyourdevices.views.SingleTouchEventView;

public final class TouchSensor extends BaseActivity {

    @Override
    public void initViews() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Touch Test");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(new SingleTouchEventView(this, null));
    }
}
