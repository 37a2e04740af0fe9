/*
 * Passes the drawable straight to the view and keeps no state, so each binding call replaces the
 * image.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Binding adapter for images: shows the bound drawable (null clears the image).
 */
public class ImageBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
