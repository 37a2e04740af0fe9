package app.cards;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.jalririo.knowyourdevices.R;

import me.ibrahimyilmaz.kiel.core.RecyclerViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binds CircleArcItem. The layout must hold these ids with matching view types, or the casts below
 * throw ClassCastException.
 */
public final class CircleProgressHolder extends RecyclerViewHolder<CardItem.CircleArcItem> {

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
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.textView4);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.textView4)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.textView3);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.textView3)");
        this.subtitle = (TextView) findViewById2;
        // circle_progress must be a CircleProgress view. The title and subtitle ids match those of
        // the other card holders.
        View findViewById3 = view.findViewById(R.id.circle_progress);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.circle_progress)");
        this.progress = (CircleProgress) findViewById3;
        // The container id comes from com.karumi.dexter.R, not from the app's own R.
        View findViewById4 = view.findViewById(com.karumi.dexter.R.id.container);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.container)");
        this.card = (CardView) findViewById4;
    }
}
