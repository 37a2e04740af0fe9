/*
 * Base for the phone details card: it keeps the card, name and launch text views, the three
 * label-list child bindings and the PhoneSpec that PhoneInformationBinding reads on each bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.devices.PhoneSpec;

public abstract class AbstractPhoneInformationBinding extends ViewDataBinding {
    /**
     * Each of the three label lists is filled by PhoneInformationBinding from one
     * PhoneSpec.getTopNames index.
     */
    public final LabelListBinding infoLayoutFirst;
    public final LabelListBinding infoLayoutSecond;
    public final CardView cardView;
    public final LabelListBinding infoLayoutThird;
    public final TextView launchText;
    public final TextView nameText;
    public PhoneSpec viewModel;
    public AbstractPhoneInformationBinding(Object _bindingComponent, View _root, int _localFieldCount, LabelListBinding infoLayoutFirst, LabelListBinding infoLayoutSecond, CardView cardView, LabelListBinding infoLayoutThird, TextView launchText, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoLayoutFirst = infoLayoutFirst;
        this.infoLayoutSecond = infoLayoutSecond;
        this.cardView = cardView;
        this.infoLayoutThird = infoLayoutThird;
        this.launchText = launchText;
        this.nameText = nameText;
    }
    /**
     * The implementation stores the item and requests a rebind instead of writing views at once.
     */
    public abstract void setViewModel(PhoneSpec item);
}
