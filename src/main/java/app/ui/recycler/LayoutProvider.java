/*
 * Supplies an item count and adjusts margin layout params for a given position, returning params
 * of the same type.
 */
package app.ui.recycler;

import android.view.ViewGroup;

public interface LayoutProvider {

    int getCount();

    <T extends ViewGroup.MarginLayoutParams> T applyParams(int position, T original);

}
