// Stand-in for xiaofei's grid-layout library (not served): the layout root of
// new_phone_information_layout, laid out by the platform's GridLayout.
package xiaofei.library.gridlayout;

import android.content.Context;
import android.util.AttributeSet;

public class GridLayout extends android.widget.GridLayout {

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
