// Stand-in for androidx.databinding:databinding-runtime (not served): inflates a layout, or sets
// it as an activity's content, and returns the binding that the generated mapper
// (androidx.databinding.DataBinderMapperImpl, which reaches the app's
// com.jalririo.knowyourdevices.DataBinderMapperImpl) makes for the layout id.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        int firstAdded = attachToParent && parent != null ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            return bindToAddedViews(parent, firstAdded, layoutId);
        }
        return (T) bind(null, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(content, 0, layoutId);
    }

    static ViewDataBinding bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        // Unlike the library's DataBindingUtil.bind, which always asks the mapper for a new
        // binding, this stub first returns the binding that setRootTag already recorded for root.
        ViewDataBinding bound = ViewDataBinding.getBinding(root);
        if (bound != null) {
            return bound;
        }
        return MAPPER.getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindToAddedViews(ViewGroup parent, int firstAdded, int layoutId) {
        int added = parent.getChildCount() - firstAdded;
        if (added == 1) {
            return (T) bind(null, parent.getChildAt(firstAdded), layoutId);
        }
        View[] views = new View[added];
        for (int i = 0; i < added; i++) {
            views[i] = parent.getChildAt(firstAdded + i);
        }
        return (T) MAPPER.getDataBinder(null, views, layoutId);
    }
}
