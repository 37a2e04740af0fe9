// Stand-in for the LoopBar library (not served): a horizontal bar that loops endlessly through the
// items of the menu sensors_loopbar, built on the library's LoopHeaderAdapter and app.ui.recycler
// pieces; a tap on an item tells the listeners its index in the menu.
package com.cleveroad.loopbar.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalririo.knowyourdevices.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.recycler.CategoryNavigationBase;
import app.ui.recycler.HorizontalTopCategoryNavigation;
import loopbarmodel.LoopBarItem;

public class LoopBarView extends FrameLayout {

    // LoopHeaderAdapter's orientation of a horizontal bar (its header holder sizes the width for 3)
    private static final int ORIENTATION_HORIZONTAL = 3;

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    private final List<OnItemClickListener> itemClickListeners = new ArrayList<>();

    public LoopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CategoryNavigationBase navigation = new HorizontalTopCategoryNavigation();
        inflate(context, navigation.getLayoutResId(), this);
        RecyclerView list = findViewById(R.id.enls_rv_categories);

        PopupMenu popup = new PopupMenu(context, this);
        // The menu is fixed here and attrs only reach FrameLayout, while the library's LoopBarView
        // takes its menu from the layout's enls_menu attribute.
        popup.inflate(R.menu.sensors_loopbar);
        Menu menu = popup.getMenu();
        List<LoopBarItem> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            items.add(new LoopBarItem(menu.getItem(i).getIcon(), menu.getItem(i).getTitle()));
        }

        LoopHeaderAdapter adapter = new LoopHeaderAdapter(new CategoriesAdapter(items));
        adapter.setOrientation(ORIENTATION_HORIZONTAL);
        adapter.setListener(position -> {
            for (OnItemClickListener listener : itemClickListeners) {
                listener.onItemClicked(position);
            }
        });
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        // Starts at the first item halfway through the loop, so the bar scrolls both ways
        int middle = adapter.getItemCount() / 2;
        list.scrollToPosition(middle - adapter.getWrappedPosition(middle));
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
        itemClickListeners.add(listener);
    }

    /**
     * Shows each item as its title under its icon.
     */
    static final class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final float ICON_SIZE_DP = 32;

        final List<LoopBarItem> items;

        CategoriesAdapter(List<LoopBarItem> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.enls_item_category, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            view.setText(items.get(position).getTitle());
            Drawable icon = items.get(position).getIcon();
            if (icon != null) {
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ICON_SIZE_DP,
                        view.getResources().getDisplayMetrics());
                icon.setBounds(0, 0, size, size);
            }
            view.setCompoundDrawables(null, icon, null, null);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
