// Stand-in for androidx.databinding:databinding-runtime (not served): an ArrayList that tells
// its OnListChangedCallbacks (the served ObservableList interface) of each item added, after the
// list has changed. Adding is the only change the app makes to such a list.
package androidx.databinding;

import java.util.ArrayList;

public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    private static final CallbackRegistry.NotifierCallback<OnListChangedCallback, ObservableList, int[]> NOTIFIER =
            new CallbackRegistry.NotifierCallback<OnListChangedCallback, ObservableList, int[]>() {
                @Override
                @SuppressWarnings("unchecked")
                public void onNotifyCallback(OnListChangedCallback callback, ObservableList sender, int type, int[] range) {
                    callback.onItemRangeInserted(sender, range[0], range[1]);
                }
            };

    private transient CallbackRegistry<OnListChangedCallback, ObservableList, int[]> callbacks;

    @Override
    public synchronized void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        if (callbacks == null) {
            callbacks = new CallbackRegistry<>(NOTIFIER);
        }
        callbacks.add(callback);
    }

    @Override
    public synchronized void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    /**
     * Only add(T) tells the callbacks in this stub; the library's ObservableArrayList also reports
     * add at an index, addAll, remove, set and clear, which here change the list without notice.
     */
    @Override
    public boolean add(T item) {
        super.add(item);
        CallbackRegistry<OnListChangedCallback, ObservableList, int[]> registry;
        synchronized (this) {
            registry = callbacks;
        }
        if (registry != null) {
            registry.notifyCallbacks(this, 0, new int[] {size() - 1, 1});
        }
        return true;
    }
}
