// Stand-in for the biometric dialog library (not served): the dialog's settings, set in a chain.
package biometricdialog;

import android.app.Activity;
import android.view.Gravity;

import biometriccallback.BiometricCallback;

public abstract class BaseBiometricDialog {

    public enum TitleAlignment {
        RIGHT(Gravity.END);

        final int gravity;

        TitleAlignment(int gravity) {
            this.gravity = gravity;
        }
    }

    public enum MessageAlignment {
        RIGHT(Gravity.END);

        final int gravity;

        MessageAlignment(int gravity) {
            this.gravity = gravity;
        }
    }

    protected final Activity activity;
    protected String title;
    protected String message;
    protected int titleGravity = Gravity.START;
    protected int messageGravity = Gravity.START;
    protected int accentColorRes;
    protected BiometricCallback callback;
    protected boolean cancelable;

    protected BaseBiometricDialog(Activity activity) {
        this.activity = activity;
    }

    public BaseBiometricDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public BaseBiometricDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public BaseBiometricDialog setTitleAlignment(TitleAlignment alignment) {
        this.titleGravity = alignment.gravity;
        return this;
    }

    public BaseBiometricDialog setMessageAlignment(MessageAlignment alignment) {
        this.messageGravity = alignment.gravity;
        return this;
    }

    /**
     * @param colorRes colour resource of the title
     */
    public BaseBiometricDialog setAccentColor(int colorRes) {
        this.accentColorRes = colorRes;
        return this;
    }

    public BaseBiometricDialog setCallback(BiometricCallback callback) {
        this.callback = callback;
        return this;
    }

    public BaseBiometricDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }
}
