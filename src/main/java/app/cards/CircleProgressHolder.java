package app.cards;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.jalririo.knowyourdevices.R;

import app.recycler.ItemViewHolder;

import wb.g_2;

/**
 * Binds CircleArcItem. The layout must hold these ids with matching view types, or the casts below
 * throw ClassCastException.
 */
public final class CircleProgressHolder extends ItemViewHolder<CardItem.CircleArcItem> {

    public final TextView title;
    public final TextView subtitle;
    public final CircleProgress progress;
    public final CardView card;

    public final TextView getTitle() {
        return title;
    }

    public final TextView getSubtitle() {
        return subtitle;
    }

    public final CircleProgress getProgress() {
        return progress;
    }

    public final CardView getCard() {
        return card;
    }

    public CircleProgressHolder(View view) {
        g_2.e(view, "view");
        super(view);
        View findViewById = view.findViewById(R.id.textView4);
        g_2.d(findViewById, "view.findViewById(R.id.textView4)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.textView3);
        g_2.d(findViewById2, "view.findViewById(R.id.textView3)");
        this.subtitle = (TextView) findViewById2;
        // circle_progress must be a CircleProgress view. The title and subtitle ids match those of
        // the other card holders.
        View findViewById3 = view.findViewById(R.id.circle_progress);
        g_2.d(findViewById3, "view.findViewById(R.id.circle_progress)");
        this.progress = (CircleProgress) findViewById3;
        // The container id comes from com.karumi.dexter.R, not from the app's own R.
        View findViewById4 = view.findViewById(com.karumi.dexter.R.id.container);
        g_2.d(findViewById4, "view.findViewById(R.id.container)");
        this.card = (CardView) findViewById4;
    }
}
