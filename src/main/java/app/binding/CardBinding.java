/*
 * Binds a StatusCheck to a card with a title, a subtitle and a tinted icon. setViewModel, and
 * changes to the model's observable title or subtitle, set bits in dirtyFlags. executeBindings
 * takes and clears those bits under the lock, then updates only the views whose bits are set.
 * Title and subtitle are watched through listener slots 0 and 1. Icon and color are read only when
 * the model is replaced or the binding is fully invalidated.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import devicestatus.StatusCheck;

import adapters.ColorBindingAdapter;
import adapters.ImageBindingAdapter;
import adapters.TextBindingAdapter;
import adapters.TintBindingAdapter;

public class CardBinding extends AbstractCardBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = null;
    // views
    public final CardView cardView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconView;

    /**
     * Four views are located from the tagged layout, in the order cardView, titleText,
     * subtitleText, iconView.
     */
    public CardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    public CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the title field and 1 for the subtitle field, matching the
        // ids used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits are 0x1 title, 0x2 subtitle, 0x4 new viewModel and 0x8 full invalidation; any nonzero
     * value means a rebind is pending.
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
                // Assignment replaces rather than ORs, so earlier partial bits are dropped; 0x8 is
                // inside every mask in executeBindings, so every view is refreshed.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(StatusCheck viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
                // Bit 0x4 is inside all three masks in executeBindings, so a new model refreshes
                // title, subtitle, icon and tint together.
                dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public final boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Only field id 0 marks the title dirty; any other id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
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
        long dirtyFlags = 0;
        String viewModelTitleGet = null;
        ObservableField<String> viewModelTitle = null;
        int viewModelColor = 0;
        String viewModelSubtitleGet = null;
        Drawable viewModelIcon = null;
        ObservableField<String> viewModelSubtitle = null;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final StatusCheck viewModel = this.viewModel;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers title, model or invalidation. Example: a title-only change leaves 0x1,
            // which passes 0xd but fails 0xe and 0xc, so only titleText is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.titleText;
                }
                    // Re-registers slot 0 on the current title field, so set() calls on a replaced
                    // model's field reach onFieldChange; the call runs even when the field is
                    // null.
                    updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.descriptionText;
                }
                    updateRegistration(1, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            // Icon and color are not observable, so they refresh only for a new model or a full
            // invalidation; with a null model the icon is cleared and the color stays 0.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.color
                viewModelColor = viewModel.getColor();
                // read viewModel.icon
                viewModelIcon = viewModel.getIcon();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ImageBindingAdapter.setImageDrawable(this.iconView, viewModelIcon);
            TintBindingAdapter.setTint(this.iconView, ColorBindingAdapter.colorStateList(viewModelColor));
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
