/*
 * Binds a PhoneSpec to a phone details card: name, launch text, image, three optional rows whose
 * visibility depends on their values, and three included label-list bindings fed from the spec's
 * top names. Dirty bits 0x1 to 0x4 track the included bindings, 0x8 a new model and 0x10 a full
 * invalidation. Only 0x8 and 0x10 cause the model to be read. Every executeBindings pass ends by
 * running the three child bindings, so labels set during the pass are shown in the same pass.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.devices.PhoneSpec;

import com.jalririo.knowyourdevices.R;

import java.util.List;

import adapters.TextBindingAdapter;

public class PhoneInformationBinding extends AbstractPhoneInformationBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;
    static {
        // Thirteen slots: root card 0, name 1, image 2, rows and values 3 to 8, launch text 9 and
        // the three included layouts 10 to 12.
        includes = new ViewDataBinding.IncludedLayouts(13);
        // The three copies of new_phone_information_layout are included inside the view at slot 3,
        // which is rowA.
        includes.setIncludes(
            3, new String[] {"new_phone_information_layout", "new_phone_information_layout", "new_phone_information_layout"},
            new int[] {10, 11, 12},
            new int[] {R.layout.new_phone_information_layout, R.layout.new_phone_information_layout, R.layout.new_phone_information_layout});
        viewIdMap = null;
    }
    // views
    public final LinearLayout rowA;
    public final TextView valueB;
    public final LinearLayout rowB;
    public final LinearLayout rowC;
    public final TextView valueC;
    public final ImageView imageView;
    public final LinearLayout rowD;

    public PhoneInformationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIdMap));
    }
    public PhoneInformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots, 0 to 2, hold the first, second and third label bindings,
        // matching onFieldChange; infoLayoutFirst comes from slot 12 and infoLayoutThird from slot
        // 10.
        super(bindingComponent, root, 3
            , (LabelListBinding) bindings[12]
            , (LabelListBinding) bindings[11]
            , (CardView) bindings[0]
            , (LabelListBinding) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[1]
            );
        // Registering each included binding as a child routes its rebind requests through this
        // binding.
        this.setContainedBinding(infoLayoutFirst);
        this.setContainedBinding(infoLayoutSecond);
        this.cardView.setTag(null);
        this.setContainedBinding(infoLayoutThird);
        this.launchText.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.rowA = (LinearLayout) bindings[3];
        this.rowA.setTag(null);
        this.rowB = (LinearLayout) bindings[4];
        this.rowB.setTag(null);
        this.valueB = (TextView) bindings[5];
        this.valueB.setTag(null);
        this.rowC = (LinearLayout) bindings[6];
        this.rowC.setTag(null);
        this.valueC = (TextView) bindings[7];
        this.valueC.setTag(null);
        this.rowD = (LinearLayout) bindings[8];
        this.rowD.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits 0x1, 0x2 and 0x4 are for the label bindings, 0x8 for the model and 0x10 for full
     * invalidation; higher bits appear only in the local copy inside executeBindings.
     */
    public long dirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work keeps this binding pending.
        if (infoLayoutThird.hasPendingBindings()) {
            return true;
        }
        if (infoLayoutSecond.hasPendingBindings()) {
            return true;
        }
        if (infoLayoutFirst.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation replaces all bits and cascades to every child before a single
                // rebind request.
                dirtyFlags = 0x10L;
        }
        infoLayoutThird.invalidateAll();
        infoLayoutSecond.invalidateAll();
        infoLayoutFirst.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfoLayoutFirst((LabelListBinding) object, fieldId);
            case 1 :
                return onChangeInfoLayoutSecond((LabelListBinding) object, fieldId);
            case 2 :
                return onChangeInfoLayoutThird((LabelListBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(PhoneSpec viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
                dirtyFlags |= 0x8L;
        }
        // Announces property id 2 to property listeners before scheduling the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final boolean onChangeInfoLayoutThird(LabelListBinding InfoLayoutThird, int fieldId) {
        // Only field id 0 marks the child dirty. These child bits never enter the model branch of
        // executeBindings; they only make this binding pending until its pass runs the children.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInfoLayoutFirst(LabelListBinding InfoLayoutFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInfoLayoutSecond(LabelListBinding InfoLayoutSecond, int fieldId) {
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
        String viewModelExpectedPrice = null;
        String viewModelImage = null;
        List<String> viewModelTopNamesIdx1 = null;
        List<String> viewModelTopNamesIdx0 = null;
        int viewModelMobileOsVisibility = 0;
        String viewModelName = null;
        List<String> viewModelTopNamesIdx2 = null;
        boolean viewModelMobileOsEmpty = false;
        String viewModelExpectedLaunch = null;
        int viewModelExpectedPriceVisibility = 0;
        int viewModelExpectedLaunchVisibility = 0;
        boolean viewModelExpectedLaunchEmpty = false;
        boolean viewModelExpectedPriceEmpty = false;
        String viewModelMobileOs = null;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so changes made during this pass
            // land in the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final PhoneSpec viewModel = this.viewModel;
        // Mask 0x18 means model or full invalidation; a change reported only by a label binding
        // skips straight to running the children.
        if ((dirtyFlags & 0x18L) != 0) {



                // With a null model every value stays null, so the three label lists are passed as
                // null, every text is cleared and all three rows are hidden.
                if (viewModel != null) {
                    // read viewModel.topNames.get(0)
                    viewModelTopNamesIdx0 = viewModel.getTopNames(0);
                    // read viewModel.mobileOs
                    viewModelMobileOs = viewModel.getMobileOs();
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                    // read viewModel.expectedLaunch
                    viewModelExpectedLaunch = viewModel.getExpectedLaunch();
                    // read viewModel.topNames.get(1)
                    viewModelTopNamesIdx1 = viewModel.getTopNames(1);
                    // read viewModel.expectedPrice
                    viewModelExpectedPrice = viewModel.getExpectedPrice();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.topNames.get(2)
                    viewModelTopNamesIdx2 = viewModel.getTopNames(2);
                }


                // read TextUtils.isEmpty(viewModel.mobileOs)
                viewModelMobileOsEmpty = TextUtils.isEmpty(viewModelMobileOs);
                // read TextUtils.isEmpty(viewModel.expectedLaunch)
                viewModelExpectedLaunchEmpty = TextUtils.isEmpty(viewModelExpectedLaunch);
                // read TextUtils.isEmpty(viewModel.expectedPrice)
                viewModelExpectedPriceEmpty = TextUtils.isEmpty(viewModelExpectedPrice);
            if((dirtyFlags & 0x18L) != 0) {
                if(viewModelMobileOsEmpty) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(viewModelExpectedLaunchEmpty) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(viewModelExpectedPriceEmpty) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }

            // rows with an empty value are hidden
            viewModelMobileOsVisibility = ((viewModelMobileOsEmpty) ? (View.GONE) : (View.VISIBLE));
            // TextUtils.isEmpty is true for null or "". Example: expectedPrice "" gives GONE for
            // rowC while valueC is still set to "", and "199" gives VISIBLE.
            viewModelExpectedPriceVisibility = ((viewModelExpectedPriceEmpty) ? (View.GONE) : (View.VISIBLE));
            viewModelExpectedLaunchVisibility = ((viewModelExpectedLaunchEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The top names are handed out in reverse: index 2 goes to infoLayoutFirst, 1 to
            // infoLayoutSecond and 0 to infoLayoutThird.
            this.infoLayoutFirst.setLabels(viewModelTopNamesIdx2);
            this.infoLayoutSecond.setLabels(viewModelTopNamesIdx1);
            this.infoLayoutThird.setLabels(viewModelTopNamesIdx0);
            // expectedLaunch fills launchText here and also decides whether rowD is shown.
            TextBindingAdapter.setText(this.launchText, viewModelExpectedLaunch);
            // Image loading goes through the static PhoneSpec.loadImage with the image string,
            // which is null when the model is null.
            PhoneSpec.loadImage(this.imageView, viewModelImage);
            this.rowB.setVisibility(viewModelMobileOsVisibility);
            TextBindingAdapter.setText(this.valueB, viewModelMobileOs);
            this.rowC.setVisibility(viewModelExpectedPriceVisibility);
            TextBindingAdapter.setText(this.valueC, viewModelExpectedPrice);
            this.rowD.setVisibility(viewModelExpectedLaunchVisibility);
            TextBindingAdapter.setText(this.nameText, viewModelName);
        }
        // The children run after the setLabels calls above, so new label lists are drawn in this
        // same pass; this also runs when the model branch was skipped.
        executeBindingsOn(infoLayoutThird);
        executeBindingsOn(infoLayoutSecond);
        executeBindingsOn(infoLayoutFirst);
    }
    /* flag mapping
        flag 0 (0x1L): infoLayoutFirst
        flag 1 (0x2L): infoLayoutSecond
        flag 2 (0x4L): infoLayoutThird
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): TextUtils.isEmpty(viewModel.mobileOs) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): TextUtils.isEmpty(viewModel.mobileOs) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): TextUtils.isEmpty(viewModel.expectedLaunch) ? View.GONE : View.VISIBLE
        flag 8 (0x100L): TextUtils.isEmpty(viewModel.expectedLaunch) ? View.GONE : View.VISIBLE
        flag 9 (0x200L): TextUtils.isEmpty(viewModel.expectedPrice) ? View.GONE : View.VISIBLE
        flag 10 (0x400L): TextUtils.isEmpty(viewModel.expectedPrice) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
