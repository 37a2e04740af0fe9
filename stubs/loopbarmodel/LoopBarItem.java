// Stand-in for the LoopBar library (not served): one item of the bar, taken from a menu item.
package loopbarmodel;

import android.graphics.drawable.Drawable;

public class LoopBarItem {

    private final Drawable icon;
    private final CharSequence title;

    public LoopBarItem(Drawable icon, CharSequence title) {
        this.icon = icon;
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public CharSequence getTitle() {
        return title;
    }
}
