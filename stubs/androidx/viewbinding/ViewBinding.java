// Stand-in for androidx.databinding:viewbinding (not served): the interface that PermissionX's
// classes and ViewDataBinding implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
