// Stand-in for androidx.databinding:databinding-runtime (not served): a value holder that tells
// its callbacks (property id 0) when set changes the value.
package androidx.databinding;

import java.util.Objects;

public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        // Compares with equals, so an equal but distinct value tells no one; the library's
        // ObservableField compares references and notifies.
        if (!Objects.equals(this.value, value)) {
            this.value = value;
            notifyChange();
        }
    }
}
