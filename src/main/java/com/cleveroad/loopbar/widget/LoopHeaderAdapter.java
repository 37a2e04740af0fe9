/*
 * Wraps a LoopAdapter for a RecyclerView and adds one empty placeholder slot at the start or end
 * of the list when looping is off. RecyclerView positions are turned into wrapped positions by
 * unwrapPosition, and back again by wrapPosition; both shift by one only when the slot is at the
 * start. getItemViewType gives the slot type 1, and onCreateViewHolder then builds an
 * EmptyHeaderViewHolder for it. That holder sizes itself from pageSize and orientation, which it
 * reads back through the Dimensions interface. The setters that change looping or slot placement
 * refresh the whole list, because they change the count and the positions.
 */
package com.cleveroad.loopbar.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.recycler.ClickableViewHolder;
import app.ui.recycler.Dimensions;
import app.ui.recycler.ItemClickListener;

import com.jalririo.knowyourdevices.R;

import loopbarmodel.LoopBarItem;

import java.util.Collection;

/**
 * Delegating adapter that adds an empty view at the start or end of the wrapped adapter
 * when not looping.
 *
 * @see #setLooping(boolean)
 */
public final class LoopHeaderAdapter extends RecyclerView.Adapter<ClickableViewHolder<LoopBarItem>> implements Dimensions {
    /**
     * Gets item counts, view types, holders and binds; onBindViewHolder and getItemViewType unwrap
     * positions before passing them on.
     */
    public LoopAdapter wrappedAdapter;
    /**
     * 0 picks the vertical empty-header layout and any other value the horizontal one; getOffset
     * also returns it.
     */
    public int orientation = 0;
    /**
     * Applied to the empty header's width or height when it is positive; getSize exposes it.
     */
    public int pageSize;
    public boolean looping = true;
    // 0 puts the empty view at the start, 1 at the end
    public int headerPosition = 0;

    /**
     * @param wrapped to wrap and adjust for loop
     */
    public LoopHeaderAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> wrapped) {
        super();
        this.wrappedAdapter = new LoopAdapter(wrapped);
    }

    /**
     * The view is inflated with attachToRoot false so that RecyclerView can add it itself.
     */
    public final View createEmptyHeader(ViewGroup parent) {
        final int layoutRes =
                orientation == 0 ?
                        R.layout.enls_empty_header_vertical :
                        R.layout.enls_empty_header_horizontal;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layoutRes, parent, false);
    }

    /**
     * @param position to get item for
     * @return item at the position
     */
    public LoopBarItem getItem(int position) {
        // The position goes to the wrapped adapter as given, without unwrapPosition.
        return wrappedAdapter.itemAt(position);
    }

    /**
     * @return items of the wrapped adapter
     */
    public Collection<LoopBarItem> getItems() {
        return wrappedAdapter.items();
    }

    public final boolean isHeaderPosition(int position) {
        // While looping, this is false for every position, even where isPlaceholderPosition is
        // true.
        return !looping && isPlaceholderPosition(position);
    }

    public final boolean isPlaceholderPosition(int position) {
        // A start slot is position 0 and an end slot is the last position; a headerPosition other
        // than 0 or 1 matches nothing. Example: with 4 items, no looping and headerPosition 1, the
        // count is 5, so position 4 is the slot.
        return (headerPosition == 0 && position == 0) ||
                (headerPosition == 1 && position == getItemCount() - 1);
    }

    public int getWrappedPosition(int position) {
        return wrappedAdapter.normalizePosition(position);
    }

    public void notifyItemChangedAt(int position) {
        // Takes a wrapped-adapter position and shifts it to the outer position, e.g. wrapped 2
        // becomes 3 when the slot is at the start.
        notifyItemChanged(wrapPosition(position));
    }

    public final int unwrapPosition(int position) {
        // Only a start slot shifts positions; an end slot comes after every item. Example: with no
        // looping and headerPosition 0, outer 3 maps to wrapped 2.
        return (!looping && headerPosition == 0) ? position - 1 : position;
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder<LoopBarItem> holder, int index) {
        // The header has no item, so it is bound with null; every other position is forwarded
        // after the offset is removed.
        if (isHeaderPosition(index)) {
            holder.bind(null, index);
        } else {
            wrappedAdapter.onBindViewHolder(holder, unwrapPosition(index));
        }
    }

    @Override
    public ClickableViewHolder<LoopBarItem> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 is the placeholder type from getItemViewType; type 2 creates a wrapped type-0
        // holder inside a WrappedViewHolder; other types come straight from the wrapped adapter.
        if (viewType == 1) {
            return new EmptyHeaderViewHolder(createEmptyHeader(viewGroup), this);
        } else if (viewType == 2) {
            LoopAdapter.LoopViewHolder wrappedHolder = (LoopAdapter.LoopViewHolder) wrappedAdapter.onCreateViewHolder(viewGroup, 0);
            return new WrappedViewHolder(wrappedHolder);
        } else {
            return wrappedAdapter.onCreateViewHolder(viewGroup, viewType);
        }
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLooping(boolean looping) {
        // Runs only on a real change; the wrapped adapter is updated first, then everything is
        // refreshed, because the count and the positions shift.
        if (this.looping != looping) {
            this.looping = looping;
            wrappedAdapter.setLoopingEnabled(looping);
            notifyDataSetChanged();
        }
    }

    public void setListener(ItemClickListener listener) {
        wrappedAdapter.setItemClickListener(listener);
    }

    /**
     * @param orientation of this header
     */
    public void setOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            wrappedAdapter.applyOrientation(orientation);
        }
    }

    /**
     * @param position the empty view will be added to. used when not looping.
     */
    public void setHeaderPosition(int position) {
        // Moving the slot changes which outer position is the placeholder, so all bindings are
        // refreshed.
        if (headerPosition != position) {
            headerPosition = position;
            notifyDataSetChanged();
        }
    }

    public final int wrapPosition(int position) {
        // The inverse of unwrapPosition: with no looping and a start slot it adds one; otherwise
        // the position is unchanged.
        return (!looping && headerPosition == 0) ? position + 1 : position;
    }

    @Override
    public int getOffset() {
        // The offset is the orientation value, and EmptyHeaderViewHolder uses it to choose between
        // width and height.
        return orientation;
    }

    @Override
    public int getSize() {
        return pageSize;
    }

    @Override
    public int getItemCount() {
        // Not looping adds one slot, e.g. 5 wrapped items give 6.
        return looping ? wrappedAdapter.getItemCount() : wrappedAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return 1;
        } else {
            return wrappedAdapter.getItemViewType(unwrapPosition(position));
        }
    }

    /**
     * Delegates to a wrapped LoopViewHolder.
     */
    public class WrappedViewHolder extends ClickableViewHolder<LoopBarItem> {

        /**
         * Wrapped holder for delegation
         */
        public LoopAdapter.LoopViewHolder wrappedHolder;

        /**
         * Wrap another holder for delegation.
         */
        public WrappedViewHolder(LoopAdapter.LoopViewHolder forDelegation) {
            // Shares the wrapped holder's itemView, so both holders refer to a single view.
            super(forDelegation.itemView);
            wrappedHolder = forDelegation;
        }

        /**
         * Attach adapter to the owned view holder
         */
        public <T extends RecyclerView.ViewHolder> void attachAdapter(RecyclerView.Adapter<T> wrappedAdapter, int position) {
            //noinspection unchecked
            wrappedHolder.setAdapter(wrappedAdapter, position);
        }

        @Override
        public void onBind(LoopBarItem item, int index) {
            wrappedHolder.onBind(item, index);
        }
    }


    /**
     * Holder for the empty header view.
     */
    public class EmptyHeaderViewHolder extends ClickableViewHolder<LoopBarItem> {

        /**
         * Source of the size and offset; onCreateViewHolder passes the enclosing adapter here.
         */
        public Dimensions adapter;

        public EmptyHeaderViewHolder(View header, Dimensions adapter) {
            super(header);
            this.adapter = adapter;
        }

        @Override
        public void onBind(LoopBarItem item, int index) {
            int size = adapter.getSize();
            // A size of zero or less leaves the inflated params as they are. Offset 3 sets the
            // width and any other offset sets the height; e.g. size 120 with offset 0 sets the
            // height to 120.
            if (size > 0) {
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                if (adapter.getOffset() == 3) {
                    layoutParams.width = size;
                } else {
                    layoutParams.height = size;
                }
            }
        }
    }


}
