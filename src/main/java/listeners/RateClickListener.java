/*
 * Opens the store page for the running app's package name when a dialog button is clicked. The
 * handler does not check which button was pressed.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The rate dialog's positive button: opens this app's store page.
 */
public class RateClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public RateClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package name is read from the activity when the click happens.
        Uri page = Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }
}
