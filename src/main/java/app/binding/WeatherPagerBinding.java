/*
 * Base for the content layout binding, holding a frame container, a circle page indicator, a
 * recycler view and a view pager. MainBinding keeps one as contentBinding, and
 * WeatherDetailsBinding fills these fields from its located views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

public abstract class WeatherPagerBinding extends ViewDataBinding {
    public final FrameLayout adViewContainer;
    public final CircleIndicator indicator;
    public final RecyclerView recyclerView;
    public final ViewPager viewPager;
    public WeatherPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adViewContainer, CircleIndicator indicator, RecyclerView recyclerView, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adViewContainer = adViewContainer;
        this.indicator = indicator;
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
    }
}
