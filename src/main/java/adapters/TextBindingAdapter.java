/*
 * Forwards the bound value to setText unchanged, so styled text keeps its spans.
 */
package adapters;

import android.widget.TextView;

/**
 * Binding adapter for text: writes the bound value into the view (null shows no text).
 */
public class TextBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
