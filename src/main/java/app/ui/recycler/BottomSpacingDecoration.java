/*
 * Adds the configured spacing below the last adapter item only, so a vertical list ends with a
 * gap. It reads the adapter item count on each call, so the adapter must be set.
 */
package app.ui.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomSpacingDecoration extends SpacingDecoration {

    public BottomSpacingDecoration(int spacing) {
        super(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Apply only if this item is the last one
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = getSpacing();
        }
    }

}
