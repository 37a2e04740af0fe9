/*
 * Binds the main screen: a coordinator layout root holding a toolbar, a floating navigation view
 * and an included content layout whose binding becomes contentBinding. This binding writes no
 * views itself. invalidateAll, hasPendingBindings and executeBindings each forward to
 * contentBinding, so the child is refreshed and reported together with the parent.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.devices.DeviceInfo;

import com.andremion.floatingnavigationview.FloatingNavigationView;
import com.jalririo.knowyourdevices.R;

public class MainBinding extends AbstractMainBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;
    static {
        // Four binding slots: the root at 0, the included activity_main binding at 1, the toolbar
        // at 2 and the navigation view at 3, which the constructor casts in that order.
        includes = new ViewDataBinding.IncludedLayouts(4);
        // The root at slot 0 includes activity_main, and that layout's binding lands at index 1.
        includes.setIncludes(
            0, new String[] {"activity_main"},
            new int[] {1},
            new int[] {R.layout.activity_main});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.floating_navigation_view, 3);
    }
    // views
    public final CoordinatorLayout coordinatorLayout;

    public MainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    public MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for a DeviceInfo model and 1 for the content binding, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (FloatingNavigationView) bindings[3]
            , (WeatherPagerBinding) bindings[1]
            , (Toolbar) bindings[2]
            );
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.contentBinding);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits are 0x1 model change, 0x2 content change and 0x4 full invalidation.
     */
    public long dirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending child keeps the parent pending even when the parent's own flags are 0.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // The child is invalidated before the rebind request, so the parent's next pass rebinds it
        // too.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModel((DeviceInfo) object, fieldId);
            case 1 :
                return onChangeContentBinding((WeatherPagerBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMainViewModel(DeviceInfo MainViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContentBinding(WeatherPagerBinding ContentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are only cleared, since no view here depends on them; executeBindingsOn then
        // runs the child's pending bindings.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(contentBinding);
    }
    /* flag mapping
        flag 0 (0x1L): mainViewModel
        flag 1 (0x2L): contentBinding
        flag 2 (0x4L): null
    flag mapping end*/
}
