// Stand-in for the MaterialStyledDialogs library (not served): a builder for an AppCompat
// AlertDialog with a coloured header holding the icon, a title, a description and a positive and a
// negative button whose clicks call back with the dialog and the button.
package styleddialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import dialogs.ButtonDialog;
import dialogs.DialogButton;

import dialogstyles.DialogStyle;

public final class StyledDialog {

    private StyledDialog() {
    }

    public static final class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence description;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private int headerColor = Color.DKGRAY;
        private DialogStyle style = DialogStyle.HEADER_WITH_ICON;
        private boolean cancelable = true;
        private boolean scrollable;
        private boolean dialogAnimation;
        private boolean divider;
        private boolean iconAnimation;
        private Drawable icon;
        private ButtonDialog.ButtonCallback onPositive;
        private ButtonDialog.ButtonCallback onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        /** colorRes is a colour resource id. */
        public Builder setHeaderColor(int colorRes) {
            this.headerColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setStyle(DialogStyle style) {
            this.style = style;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setScrollable(boolean scrollable) {
            this.scrollable = scrollable;
            return this;
        }

        public Builder withDialogAnimation(boolean animate) {
            this.dialogAnimation = animate;
            return this;
        }

        public Builder withDivider(boolean divider) {
            this.divider = divider;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder withIconAnimation(boolean animate) {
            this.iconAnimation = animate;
            return this;
        }

        public Builder onPositive(ButtonDialog.ButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(ButtonDialog.ButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public ButtonDialog show() {
            ButtonDialog dialog = new ButtonDialog(context);
            float dp = context.getResources().getDisplayMetrics().density;
            int pad = (int) (24 * dp);

            LinearLayout top = new LinearLayout(context);
            top.setOrientation(LinearLayout.VERTICAL);
            FrameLayout header = new FrameLayout(context);
            header.setBackgroundColor(headerColor);
            if (style == DialogStyle.HEADER_WITH_ICON && icon != null) {
                ImageView iconView = new ImageView(context);
                iconView.setImageDrawable(icon);
                header.addView(iconView, new FrameLayout.LayoutParams((int) (56 * dp), (int) (56 * dp), Gravity.CENTER));
                if (iconAnimation) {
                    iconView.setScaleX(0f);
                    iconView.setScaleY(0f);
                    iconView.animate().scaleX(1f).scaleY(1f).setDuration(500);
                }
            }
            top.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (96 * dp)));
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(pad, pad, pad, 0);
            top.addView(titleView);
            dialog.setCustomTitle(top);

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            TextView descriptionView = new TextView(context);
            descriptionView.setText(description);
            descriptionView.setPadding(pad, pad / 2, pad, pad / 2);
            if (scrollable) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(descriptionView);
                content.addView(scrollView);
            } else {
                content.addView(descriptionView);
            }
            if (divider) {
                View line = new View(context);
                line.setBackgroundColor(0x1F000000);
                content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));
            }
            dialog.setView(content);

            // The dialog closes itself after either button's callback has run.
            if (positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, (d, which) -> {
                    if (onPositive != null) {
                        onPositive.onClick(dialog, DialogButton.POSITIVE);
                    }
                });
            }
            if (negativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, (d, which) -> {
                    if (onNegative != null) {
                        onNegative.onClick(dialog, DialogButton.NEGATIVE);
                    }
                });
            }
            dialog.setCancelable(cancelable);
            if (dialogAnimation) {
                dialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
            }
            dialog.show();
            return dialog;
        }
    }
}
