/*
 * Vertical category navigation that differs only by returning the right-side vertical layout
 * resource.
 */
package app.ui.recycler;

import com.jalririo.knowyourdevices.R;

public class VerticalRightCategoryNavigation extends VerticalCategoryNavigation {

    @Override
    public int getLayoutResId() {
        return R.layout.enls_view_categories_navigation_vertical_right;
    }
}
