/*
 * Declares what a category navigation layout adds to a LayoutProvider: orientation control,
 * spacing, child offsets, a layout resource, a linear layout manager, a per-position decoration
 * choice, and binding of an image and text child.
 */
package app.ui.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public interface CategoryLayout extends LayoutProvider {

    int getOrientation();

    void setOrientation(int orientation);

    int getChildOffset(View child);

    int getSpacing(Context context);

    int getLayoutResId();

    LinearLayoutManager createLayoutManager(Context context);

    boolean shouldDecorate(RecyclerView parent, int position);

    void layoutChild(View root, View image, View text, int position);

    void attachTo(ViewGroup root);

}
