// Stand-in for the biometric dialog library (not served). The fingerprint sensor is a device: this
// asks the platform's FingerprintManager to authenticate while a small dialog shows the title and
// message, and reports the first result to the callback (a dismissed dialog counts as a failure).
package biometricdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class BiometricDialog extends BaseBiometricDialog {

    private boolean done;

    private BiometricDialog(Activity activity) {
        super(activity);
    }

    public static BiometricDialog with(Activity activity) {
        return new BiometricDialog(activity);
    }

    public void show() {
        FingerprintManager manager = activity.getSystemService(FingerprintManager.class);
        if (manager == null || !manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
            callback.onFailure();
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                activity.getResources().getDisplayMetrics());
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setGravity(titleGravity);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTextColor(ContextCompat.getColor(activity, accentColorRes));
        titleView.setPadding(padding, padding, padding, 0);
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setGravity(messageGravity);
        messageView.setPadding(padding, padding / 2, padding, 0);

        CancellationSignal cancellation = new CancellationSignal();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCustomTitle(titleView)
                .setView(messageView)
                .setCancelable(cancelable)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnDismissListener(d -> {
            cancellation.cancel();
            finish(false);
        });
        dialog.show();
        manager.authenticate(null, cancellation, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                finish(true);
                dialog.dismiss();
            }

            @Override
            public void onAuthenticationFailed() {
                finish(false);
                dialog.dismiss();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                finish(false);
                dialog.dismiss();
            }
        }, null);
    }

    private void finish(boolean success) {
        if (done) {
            return;
        }
        done = true;
        if (success) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }
}
