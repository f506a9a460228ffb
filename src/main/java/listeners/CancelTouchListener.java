package listeners;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

/**
 * The notify dialog's Cancel button: dismisses the dialog when the touch is released.
 */
public class CancelTouchListener implements View.OnTouchListener {
    private final Dialog dialog;

    public CancelTouchListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dialog.dismiss();
        }
        return true;
    }
}
