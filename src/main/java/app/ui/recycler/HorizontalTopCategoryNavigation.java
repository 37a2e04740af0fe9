/*
 * Category navigation that changes only the layout resource, returning the horizontal top layout
 * from getLayoutResId.
 */
package app.ui.recycler;

import com.jalririo.knowyourdevices.R;

public class HorizontalTopCategoryNavigation extends CategoryNavigationBase {

    public HorizontalTopCategoryNavigation() {
        // nothing
    }

    @Override
    public int getLayoutResId() {
        return R.layout.enls_view_categories_navigation_horizontal_top;
    }
}
