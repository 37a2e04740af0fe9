/*
 * Base for the main screen binding, holding the floating navigation view, the toolbar and the
 * binding of the included content layout, which MainBinding passes in from its located views.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.andremion.floatingnavigationview.FloatingNavigationView;

public abstract class AbstractMainBinding extends ViewDataBinding {
    public final FloatingNavigationView floatingNavigationView;
    /**
     * Child binding for the included content layout; MainBinding forwards invalidation, pending
     * checks and execution to it.
     */
    public final WeatherPagerBinding contentBinding;
    public final Toolbar toolbar;
    public AbstractMainBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingNavigationView floatingNavigationView, WeatherPagerBinding contentBinding, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatingNavigationView = floatingNavigationView;
        this.contentBinding = contentBinding;
        this.toolbar = toolbar;
    }
}
