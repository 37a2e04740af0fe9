// Stand-in for the FancyGifDialog library (not served): a dialog with a title, a message, an image and
// two coloured buttons, built on AppCompat's AlertDialog.
package dialog;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

public final class FancyDialog {

    private FancyDialog() {
    }

    /**
     * Called when a dialog button is tapped; the dialog closes after it.
     */
    public interface ButtonListener {
        void onClick();
    }

    public static final class Builder {

        private final Activity activity;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private String positiveButtonColor;
        private String negativeButtonColor;
        private int icon;
        private boolean cancelable;
        private ButtonListener positiveListener;
        private ButtonListener negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButtonText(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        /**
         * The colour is a "#RRGGBB" or "#AARRGGBB" string.
         */
        public Builder setPositiveButtonColor(String positiveButtonColor) {
            this.positiveButtonColor = positiveButtonColor;
            return this;
        }

        public Builder setNegativeButtonColor(String negativeButtonColor) {
            this.negativeButtonColor = negativeButtonColor;
            return this;
        }

        /**
         * The drawable resource shown as the dialog's image.
         */
        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder onPositiveClicked(ButtonListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder onNegativeClicked(ButtonListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * Builds the dialog and shows it. A button without text is left out.
         */
        public AlertDialog build() {
            ImageView image = new ImageView(activity);
            image.setAdjustViewBounds(true);
            if (icon != 0) {
                image.setImageResource(icon);
            }
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setView(image)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveButtonText, (d, which) -> {
                        if (positiveListener != null) {
                            positiveListener.onClick();
                        }
                    })
                    .setNegativeButton(negativeButtonText, (d, which) -> {
                        if (negativeListener != null) {
                            negativeListener.onClick();
                        }
                    })
                    .create();
            dialog.show();
            if (positiveButtonColor != null) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(positiveButtonColor));
            }
            if (negativeButtonColor != null) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(negativeButtonColor));
            }
            return dialog;
        }
    }
}
