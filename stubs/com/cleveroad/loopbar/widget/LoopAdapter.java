// Stand-in for the LoopBar library (not served): wraps the adapter of the bar's items so that,
// while looping, its items repeat endlessly; each holder wraps one of the wrapped adapter's holders.
package com.cleveroad.loopbar.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.recycler.ClickableViewHolder;
import app.ui.recycler.ItemClickListener;
import loopbarmodel.LoopBarItem;

public class LoopAdapter extends RecyclerView.Adapter<ClickableViewHolder<LoopBarItem>> {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;
    private boolean loopingEnabled = true;
    private ItemClickListener itemClickListener;
    private int orientation;

    @SuppressWarnings("unchecked")
    public LoopAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> wrapped) {
        this.wrapped = (RecyclerView.Adapter<RecyclerView.ViewHolder>) wrapped;
    }

    /**
     * @return the wrapped adapter's items
     */
    public List<LoopBarItem> items() {
        return ((LoopBarView.CategoriesAdapter) wrapped).items;
    }

    public LoopBarItem itemAt(int position) {
        return items().get(normalizePosition(position));
    }

    /**
     * Maps a position of this adapter onto the wrapped one: with 11 items, 25 gives 3.
     */
    public int normalizePosition(int position) {
        int count = wrapped.getItemCount();
        return count == 0 ? position : position % count;
    }

    public void setLoopingEnabled(boolean loopingEnabled) {
        this.loopingEnabled = loopingEnabled;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * @param orientation 0 for a vertical bar, whose items fill its width; others for a horizontal
     *                    bar, whose items fill its height
     */
    public void applyOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public int getItemCount() {
        int count = wrapped.getItemCount();
        return loopingEnabled && count > 0 ? Integer.MAX_VALUE : count;
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(normalizePosition(position));
    }

    @Override
    public ClickableViewHolder<LoopBarItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = wrapped.onCreateViewHolder(parent, viewType);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null) {
            if (orientation == 0) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        return new LoopViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder<LoopBarItem> holder, int position) {
        int index = normalizePosition(position);
        ((LoopViewHolder) holder).setAdapter(wrapped, index);
        // The listener is told the wrapped index, the same for every turn of the loop
        holder.bind(itemAt(index), index);
        if (itemClickListener != null) {
            holder.setOnItemClickListener(itemClickListener);
        }
    }

    /**
     * Holds one holder of the wrapped adapter, which draws the item.
     */
    public static class LoopViewHolder extends ClickableViewHolder<LoopBarItem> {

        private final RecyclerView.ViewHolder wrapped;

        public LoopViewHolder(RecyclerView.ViewHolder wrapped) {
            super(wrapped.itemView);
            this.wrapped = wrapped;
        }

        /**
         * Lets the adapter draw the wrapped holder as its item at position.
         */
        @SuppressWarnings("unchecked")
        public void setAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, int position) {
            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter).onBindViewHolder(wrapped, position);
        }

        @Override
        public void onBind(LoopBarItem item, int position) {
            itemView.setContentDescription(item.getTitle());
        }
    }
}
