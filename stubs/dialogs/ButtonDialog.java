// Stand-in for the MaterialStyledDialogs library (not served): the dialog that StyledDialog.Builder
// shows and hands to the button callbacks, an AppCompat AlertDialog.
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class ButtonDialog extends AlertDialog {

    public ButtonDialog(Context context) {
        super(context);
    }

    /** Called when a button is clicked, with the dialog and the button. */
    public interface ButtonCallback {
        void onClick(ButtonDialog dialog, DialogButton which);
    }
}
