package listeners;

import android.content.DialogInterface;

/**
 * A dialog's cancel button: dismisses the dialog.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
