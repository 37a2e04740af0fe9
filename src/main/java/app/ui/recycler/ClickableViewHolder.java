/*
 * A RecyclerView holder that remembers its bound item and position and turns clicks on its item
 * view into a subclass hook plus an optional listener callback. bind stores both values before
 * calling onBind, so subclasses can read them there. A click passes only when the view carries the
 * itemView tag, the holder still has an adapter position, and isClickable allows it.
 */
package app.ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public abstract class ClickableViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    public T item;
    public int position;

    /**
     * Held weakly so the holder does not keep the listener alive; a listener that has been
     * collected is skipped silently.
     */
    public WeakReference<ItemClickListener> listener = null;

    public ClickableViewHolder(View view) {
        super(view);
    }

    public final void bind(T item, int position) {
        this.item = item;
        this.position = position;
        onBind(item, position);
    }

    public abstract void onBind(T item, int position);

    public final int getItemPosition() {
        return position;
    }

    public T getItem() {
        return item;
    }

    public final void setClickEnabled(boolean enabled) {
        if (enabled) {
            itemView.setTag(-1, "itemView");
            itemView.setOnClickListener(this);
        } else {
            itemView.setOnClickListener(null);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        setClickEnabled(true);
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onClick(View v) {
        // Check if the item container was clicked
        Object tag = v.getTag(-1);
        if (tag == null || !tag.equals("itemView")) {
            // Click is from unknown view, return
            return;
        }

        // Always verify if position is still valid
        if (getAdapterPosition() != RecyclerView.NO_POSITION && isClickable()) {
            onItemClick(getItem());
            if (listener != null) {
                ItemClickListener itemClickListener = listener.get();
                if (itemClickListener != null) {
                    // Reports the position saved at bind time, which can differ from the current
                    // adapter position if items have moved since.
                    itemClickListener.onItemClick(getItemPosition());
                }
            }
        }
    }

    public boolean isClickable() {
        return true;
    }

    public void onItemClick(T item) {
        // nothing by default
    }
}
