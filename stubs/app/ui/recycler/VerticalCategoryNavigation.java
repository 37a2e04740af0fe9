// Stand-in for the LoopBar library (not served): the base of the vertical navigation variants.
package app.ui.recycler;

public abstract class VerticalCategoryNavigation extends CategoryNavigationBase {
}
