/*
 * Shows the interstitial ad using the context stored in AppGlobals.
 */
package app.ads;

import app.ui.AppGlobals;

public class ShareContextResetTask implements Runnable {
    @Override
    public void run() {
        AdManager.showInterstitial(AppGlobals.context, AdManager.interstitialAd);
    }
}
