/*
 * Base for a layout that shows the device brand and model, exposing its root layout and the two
 * text views that DeviceInfoLayoutBinding fills.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceInfoBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextView brandText;
    public final TextView modelText;
    public DeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, TextView brandText, TextView modelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.brandText = brandText;
        this.modelText = modelText;
    }
}
