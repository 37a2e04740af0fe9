/*
 * Base for the status card binding; it holds the StatusCheck that CardBinding reads when binding
 * and declares the setter that marks it dirty.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import devicestatus.StatusCheck;

public abstract class AbstractCardBinding extends ViewDataBinding {
    public StatusCheck viewModel;
    public AbstractCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(StatusCheck item);
}
