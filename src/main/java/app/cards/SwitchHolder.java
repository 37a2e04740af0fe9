package app.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.jalririo.knowyourdevices.R;

import me.ibrahimyilmaz.kiel.core.RecyclerViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binds SwitchItem. Unlike the other holders it keeps no card view, and its title sits at
 * textView3.
 */
public final class SwitchHolder extends RecyclerViewHolder<CardItem.SwitchItem> {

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
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.textView3);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.textView3)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.imageView);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.imageView)");
        this.icon = (ImageView) findViewById2;
        // switch1 must be a SwitchCompat, or the cast below throws ClassCastException.
        View findViewById3 = view.findViewById(R.id.switch1);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.switch1)");
        this.switchView = (SwitchCompat) findViewById3;
    }
}
