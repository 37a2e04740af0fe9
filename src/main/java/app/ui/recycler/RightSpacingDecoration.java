/*
 * Adds the configured spacing to the right of the last adapter item only. On each call it compares
 * the view's adapter position with the item count minus one, so the adapter must be set.
 */
package app.ui.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RightSpacingDecoration extends SpacingDecoration {

    public RightSpacingDecoration(int spacing) {
        super(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Apply only if this item is the last one
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.right = getSpacing();
        }
    }

}
