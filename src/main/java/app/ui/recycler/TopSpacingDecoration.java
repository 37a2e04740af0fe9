/*
 * Adds the configured spacing above the first adapter item only, at position 0, so a list starts
 * with a gap while the other items keep their offsets.
 */
package app.ui.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopSpacingDecoration extends SpacingDecoration {

    public TopSpacingDecoration(int spacing) {
        super(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Apply only if this item is the first one
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = getSpacing();
        }
    }

}
