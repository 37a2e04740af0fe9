package adapters;

import android.content.res.ColorStateList;

/**
 * Binding conversion from a colour int to the one-colour ColorStateList that a tint takes.
 */
public class ColorBindingAdapter {
    /**
     * Wraps a single colour so that it applies in every view state, such as pressed or disabled.
     */
    public static ColorStateList colorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
