/*
 * Delayed task posted by the pager's scroll counter: it closes the note dialog kept in
 * ConnectivityHelper.progressDialog, if there is one, then shows a StartApp ad on the fragment's
 * context.
 */
package us.elderex.text.ui.pager;

import android.app.Dialog;

import com.startapp.sdk.adsbase.StartAppAd;

import app.ads.ConnectivityHelper;

public final class ShowAdRunnable implements Runnable {
    public final ImagePagerFragment fragment;

    public ShowAdRunnable(ImagePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Dialog progressDialog = ConnectivityHelper.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared, so a later run or any other reader of the field finds no dialog to dismiss.
            ConnectivityHelper.progressDialog = null;
        }

        StartAppAd.showAd(fragment.context);
    }
}
