package app.ui.recycler;

import resources.Layouts;

public class VerticalRightCategoryNavigation extends VerticalCategoryNavigation {

    @Override
    public int getLayoutResId() {
        // Same as VerticalCategoryNavigation except for the layout resource returned here.
        return Layouts.enls_view_categories_navigation_vertical_right;
    }
}
