// Stand-in for the LoopBar library (not served): the base of the bar's navigation variants, each
// naming the layout that holds the bar's list.
package app.ui.recycler;

public abstract class CategoryNavigationBase {

    public abstract int getLayoutResId();
}
