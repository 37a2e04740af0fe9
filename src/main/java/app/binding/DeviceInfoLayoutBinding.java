/*
 * Fills the brand and model text views from the platform Build constants. It has no variables and
 * no observed fields, so the only dirty bit comes from invalidateAll, which the constructor calls.
 * The text is written on the next executeBindings, and again only after another invalidateAll.
 */
package app.binding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;

public class DeviceInfoLayoutBinding extends DeviceInfoBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = null;

    public DeviceInfoLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Three views, in the order root layout, brand text, model text; with no id map, only
        // tagged views are found.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    public DeviceInfoLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.brandText.setTag(null);
        this.modelText.setTag(null);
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
        // No observable fields are registered, so no change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll; after one pass the flags are 0, and further
        // executeBindings calls write nothing.
        if ((dirtyFlags & 0x1L) != 0) {

            TextBindingAdapter.setText(this.brandText, Build.BRAND);
            TextBindingAdapter.setText(this.modelText, Build.MODEL);
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
