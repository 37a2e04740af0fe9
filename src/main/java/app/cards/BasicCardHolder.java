/*
 * Caches the title, subtitle, icon and card views of a basic card row, so that a recycler list can
 * bind a CardItem.BasicItem to them directly. The lookups happen once, in the constructor, and the
 * fields are final, so a holder stays tied to the view it was built with.
 */
package app.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalririo.knowyourdevices.R;

import me.ibrahimyilmaz.kiel.core.RecyclerViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class BasicCardHolder extends RecyclerViewHolder<CardItem.BasicItem> {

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

    /**
     * Every id must be present and of the cast type. A missing view fails its not-null check and a
     * wrong type fails its cast, both during construction, so no field is ever left null.
     */
    public BasicCardHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.textView4);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.textView4)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.textView3);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.textView3)");
        this.subtitle = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.imageView);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.imageView)");
        this.icon = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(com.karumi.dexter.R.id.container);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.container)");
        this.card = (CardView) findViewById4;
    }
}
