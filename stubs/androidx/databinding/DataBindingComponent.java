// Stand-in for androidx.databinding:databinding-runtime (not served): the component handed to
// the bindings. The app defines no binding adapters that need one, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
