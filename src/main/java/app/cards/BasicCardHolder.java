package app.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalririo.knowyourdevices.R;

import app.recycler.ItemViewHolder;

import wb.g_2;

/**
 * Binds BasicItem. The layout must hold these ids with matching view types, or the casts below
 * throw ClassCastException.
 */
public final class BasicCardHolder extends ItemViewHolder<CardItem.BasicItem> {

    public final CardView card;
    public final TextView title;
    public final ImageView icon;
    public final TextView subtitle;


    public final CardView getCard() {
        return this.card;
    }

    public final TextView getTitle() {
        return this.title;
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    public final TextView getSubtitle() {
        return this.subtitle;
    }

    public BasicCardHolder(View view) {
        g_2.e(view, "view");
        super(view);
        // textView4 holds the title and textView3 the subtitle, the same as in
        // CircleProgressHolder and ArcProgressHolder.
        View findViewById = view.findViewById(R.id.textView4);
        g_2.d(findViewById, "view.findViewById(R.id.textView4)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.textView3);
        g_2.d(findViewById2, "view.findViewById(R.id.textView3)");
        this.subtitle = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.imageView);
        g_2.d(findViewById3, "view.findViewById(R.id.imageView)");
        this.icon = (ImageView) findViewById3;
        // The container id comes from com.karumi.dexter.R, not from the app's own R.
        View findViewById4 = view.findViewById(com.karumi.dexter.R.id.container);
        g_2.d(findViewById4, "view.findViewById(R.id.container)");
        this.card = (CardView) findViewById4;
    }
}
