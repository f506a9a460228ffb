/*
 * Receives interstitial load results: a loaded ad is stored in AdManager.interstitialAd, a failure
 * clears it, and in both cases ConnectivityHelper's shared progress dialog is dismissed and
 * cleared if one is open.
 */
package app.ads;

import android.util.Log;

import admob.LoadAdError;
import interstitial.AdLoadCallback;
import interstitial.InterstitialAd;

public final class InterstitialLoadListener extends AdLoadCallback
{
    @Override
    public void onAdLoaded(Object adListener) {
        // The loaded object must be an InterstitialAd, or this cast throws.
        AdManager.interstitialAd = (InterstitialAd) adListener;
        Log.i("n", "onAdLoaded");

        if (ConnectivityHelper.progressDialog != null) {

            if (ConnectivityHelper.progressDialog != null) {
                ConnectivityHelper.progressDialog.dismiss();
            }
            // Nulling the shared field keeps a later callback from dismissing the same dialog
            // again.
            ConnectivityHelper.progressDialog = null;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.d("n", adError.toString());
        AdManager.interstitialAd = null;

        if (ConnectivityHelper.progressDialog != null) {

            if (ConnectivityHelper.progressDialog != null) {
                ConnectivityHelper.progressDialog.dismiss();
            }
            ConnectivityHelper.progressDialog = null;
        }
    }
}
