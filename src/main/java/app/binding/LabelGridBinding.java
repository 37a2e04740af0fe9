/*
 * Shows the first three strings of a label list in three text views inside a grid. setLabels
 * stores the list and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings rewrites all
 * three labels when either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import xiaofei.library.gridlayout.GridLayout;

import adapters.TextBindingAdapter;

public class LabelGridBinding extends LabelListBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = null;
    // views
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final GridLayout gridLayout;

    public LabelGridBinding(DataBindingComponent bindingComponent, View root) {
        // Four views, in the order grid, first, second and third label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    public LabelGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.gridLayout = (GridLayout) bindings[0];
        this.gridLayout.setTag(null);
        this.labelOne = (TextView) bindings[1];
        this.labelOne.setTag(null);
        this.labelTwo = (TextView) bindings[2];
        this.labelTwo.setTag(null);
        this.labelThree = (TextView) bindings[3];
        this.labelThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * 0x1 means a new labels list and 0x2 a full invalidation; a nonzero value means a rebind is
     * pending.
     */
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
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setLabels(List<String> labels) {
        this.labels = labels;
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        // Announces property id 3 to property listeners before scheduling the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String labelsIdx0 = null;
        List<String> labels = null;
        String labelsIdx2 = null;
        String labelsIdx1 = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read after the flags are taken, so a setLabels call racing with this pass
        // still leaves bit 0x1 set and a later pass runs.
        labels = this.labels;
        if ((dirtyFlags & 0x3L) != 0) {


                // The list must hold at least three entries, since get(0) to get(2) throw
                // IndexOutOfBoundsException otherwise; for example ["A","B"] fails on get(2). A
                // null list sets all three labels to null text.
                if (labels != null) {
                    // read labels.get(0)
                    labelsIdx0 = labels.get(0);
                    // read labels.get(2)
                    labelsIdx2 = labels.get(2);
                    // read labels.get(1)
                    labelsIdx1 = labels.get(1);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.labelOne, labelsIdx0);
            // Index 2 goes to labelThree and index 1 to labelTwo; the order of these calls does
            // not affect the result.
            TextBindingAdapter.setText(this.labelThree, labelsIdx2);
            TextBindingAdapter.setText(this.labelTwo, labelsIdx1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): labels
        flag 1 (0x2L): null
    flag mapping end*/
}
