// Stand-in for androidx.databinding:databinding-runtime (not served): maps a layout id to the
// binding class that binds it (see com.jalririo.knowyourdevices.DataBinderMapperImpl).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the library's DataBinderMapper, this stub declares no getLayoutId or convertBrIdToString.
 */
public abstract class DataBinderMapper {
    /** Returns the binding for the layout's root view, or null for a layout this mapper does not know. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** Returns the binding for a layout that put several root views into its parent, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** Mappers of the modules this one depends on; they are asked for layouts this one does not know. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
