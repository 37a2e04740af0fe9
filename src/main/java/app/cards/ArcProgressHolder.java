/*
 * Caches the child views of one progress-arc card row, so that a recycler list can bind a
 * CardItem.ProgressArcItem without searching the view tree on every bind. The four views are found
 * once, in the constructor, and exposed both as public final fields and through getters. The
 * holder itself sets no values on them.
 */
package app.cards;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.jalririo.knowyourdevices.R;

import me.ibrahimyilmaz.kiel.core.RecyclerViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ArcProgressHolder extends RecyclerViewHolder<CardItem.ProgressArcItem> {

    public final TextView title;
    public final TextView subtitle;
    public final ArcProgress arcProgress;
    public final CardView card;

    public final TextView getTitle() {
        return this.title;
    }

    public final TextView getSubtitle() {
        return this.subtitle;
    }

    public final ArcProgress getArcProgress() {
        return this.arcProgress;
    }

    public final CardView getCard() {
        return this.card;
    }

    /**
     * Each lookup is checked for null at once, so a layout missing one of these ids throws while
     * the holder is built, not at first bind. A view of another type makes its cast throw. The
     * card is found under a container id from a different generated R class than the other three
     * views, so the inflated layout must define that id as well.
     */
    public ArcProgressHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.textView4);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.textView4)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.textView3);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.textView3)");
        this.subtitle = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.arc_ram);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.arc_ram)");
        this.arcProgress = (ArcProgress) findViewById3;
        View findViewById4 = view.findViewById(com.karumi.dexter.R.id.container);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.container)");
        this.card = (CardView) findViewById4;
    }
}
