/*
 * Base decoration that only holds a spacing value for subclasses to apply; it adds no offsets
 * itself.
 */
package app.ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    public int getSpacing() {
        return spacing;
    }

}
