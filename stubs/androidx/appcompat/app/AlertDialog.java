// Stand-in for the support library's AlertDialog: its Builder keeps the parameters in P and hands
// them on to the framework's AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static final class Params {
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
    }

    public static class Builder {
        public final Params P = new Params();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Only the message and the positive and negative buttons are applied here; AppCompat's
         * create also applies the title, icon, neutral button and cancelable setting.
         */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setMessage(P.mMessage);
            if (P.mPositiveButtonText != null) {
                dialog.setButton(BUTTON_POSITIVE, P.mPositiveButtonText, P.mPositiveButtonListener);
            }
            if (P.mNegativeButtonText != null) {
                dialog.setButton(BUTTON_NEGATIVE, P.mNegativeButtonText, P.mNegativeButtonListener);
            }
            return dialog;
        }
    }
}
