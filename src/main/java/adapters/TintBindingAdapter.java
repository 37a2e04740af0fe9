/*
 * ImageViewCompat is used so that the tint also reaches image views on platform versions whose
 * ImageView has no tint list of its own.
 */
package adapters;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

/**
 * Binding adapter for an image's tint: tints the bound image with the given colours.
 */
public class TintBindingAdapter {
    public static void setTint(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }
}
