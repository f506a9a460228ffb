package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * The notify dialog's OK button: when the touch is released, dismisses the dialog and opens the
 * notification's link, if it has one. The remove-cache value is not used here; the caller has
 * already dropped the tables.
 */
public class OkTouchListener implements View.OnTouchListener {
    private final Activity activity;
    private final String link;
    private final Dialog dialog;

    public OkTouchListener(Activity activity, String removeCache, String link, Dialog dialog) {
        this.activity = activity;
        this.link = link;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dialog.dismiss();
            if (link != null && !link.isEmpty()) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        }
        return true;
    }
}
