// Stand-in for androidx.databinding:databinding-runtime (not served): an int holder that tells
// its callbacks (property id 0) when set changes the value.
package androidx.databinding;

public class ObservableInt extends BaseObservable {
    private int value;

    public ObservableInt(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        if (this.value != value) {
            this.value = value;
            notifyChange();
        }
    }
}
