/*
 * Locates the views of the weather details screen: a scroll view root plus the recycler view,
 * frame container, view pager and circle indicator exposed through WeatherPagerBinding. It binds
 * no data and registers no fields, so executeBindings only clears the flag that the constructor's
 * invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalririo.knowyourdevices.R;

import me.relex.circleindicator.CircleIndicator;

public class WeatherDetailsBinding extends WeatherPagerBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps four view ids to slots 1 to 4, which the constructor casts as recycler view, frame
     * container, pager and indicator; the tagged root scroll view is slot 0.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.recylerview_weather_details, 1);
        viewIdMap.put(R.id.ad_view_container, 2);
        viewIdMap.put(R.id.viewPager, 3);
        viewIdMap.put(R.id.indicator, 4);
    }
    // views
    public final ScrollView scrollView;

    public WeatherDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    public WeatherDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (CircleIndicator) bindings[4]
            , (RecyclerView) bindings[1]
            , (ViewPager) bindings[3]
            );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public long dirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so outside changes never mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags lets hasPendingBindings report false after the first pass, including
        // when a parent binding checks it.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
