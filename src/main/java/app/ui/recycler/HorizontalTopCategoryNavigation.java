package app.ui.recycler;

import resources.Layouts;

public class HorizontalTopCategoryNavigation extends CategoryNavigationBase {

    public HorizontalTopCategoryNavigation() {
        // nothing
    }

    @Override
    public int getLayoutResId() {
        // Overrides only the layout resource; everything else is inherited unchanged.
        return Layouts.enls_view_categories_navigation_horizontal_top;
    }
}
