/*
 * Abstract base activity whose onCreate calls the subclass's initViews right after the framework's
 * onCreate. It also offers a string lookup and a short toast helper, both of which check their
 * values with Kotlin's null-check intrinsics. initData is an empty hook that onCreate here does
 * not call.
 */
package com.jalririo.knowyourdevices.module;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends AppCompatActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public final String getStringById(int id) {
        String string;
        string = getResources().getString(id);
        // Throws if getString returned null, so callers always receive a non-null string.
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(id)");
        return string;
    }

    public abstract void initViews();

    public void initData() {
    }

    public final void showToast(String textToShow) {
        // A null message throws here before any toast is built.
        Intrinsics.checkNotNullParameter(textToShow, "textToShow");
        Toast.makeText(this, textToShow, Toast.LENGTH_SHORT).show();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews();
    }
}
