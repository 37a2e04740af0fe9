/*
 * Base for bindings that show a list of label strings, which implementations keep in labels and
 * read when binding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class LabelListBinding extends ViewDataBinding {
    public List<String> labels;
    public LabelListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setLabels(List<String> item);
}
