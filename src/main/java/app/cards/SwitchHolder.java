package app.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.jalririo.knowyourdevices.R;

import app.recycler.ItemViewHolder;

import wb.g_2;

/**
 * Binds SwitchItem. Unlike the other holders it keeps no card view, and its title sits at
 * textView3.
 */
public final class SwitchHolder extends ItemViewHolder<CardItem.SwitchItem> {

    public final TextView title;
    public final ImageView icon;
    public final SwitchCompat switchView;

    public final TextView getTitle() {
        return this.title;
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    public final SwitchCompat getSwitchView() {
        return this.switchView;
    }

    public SwitchHolder(View view) {
        g_2.e(view, "view");
        super(view);
        View findViewById = view.findViewById(R.id.textView3);
        g_2.d(findViewById, "view.findViewById(R.id.textView3)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.imageView);
        g_2.d(findViewById2, "view.findViewById(R.id.imageView)");
        this.icon = (ImageView) findViewById2;
        // switch1 must be a SwitchCompat, or the cast below throws ClassCastException.
        View findViewById3 = view.findViewById(R.id.switch1);
        g_2.d(findViewById3, "view.findViewById(R.id.switch1)");
        this.switchView = (SwitchCompat) findViewById3;
    }
}
