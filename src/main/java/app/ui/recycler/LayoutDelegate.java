/*
 * Forwards count and parameter calls to a provider that createLayout builds from the orientation;
 * each setOrientation call swaps in a fresh provider.
 */
package app.ui.recycler;

import android.view.ViewGroup;

public abstract class LayoutDelegate implements CategoryLayout {


    /**
     * Built during field initialization, before any subclass constructor body runs, so
     * createLayout cannot rely on subclass fields here.
     */
    public LayoutProvider delegate = createLayout(0);


    @Override
    public final int getCount() {
        return delegate.getCount();
    }

    @Override
    public <T extends ViewGroup.MarginLayoutParams> T applyParams(int index, T base) {
        return delegate.applyParams(index, base);
    }

    @Override
    public final void setOrientation(int orientation) {
        delegate = createLayout(orientation);
    }

    public abstract LayoutProvider createLayout(int orientation);

}
