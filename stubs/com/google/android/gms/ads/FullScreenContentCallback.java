// Stand-in for Play-services ads' FullScreenContentCallback: each event is a no-op until overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /** Clicked. */
    public void onAdClicked() {
    }

    /** Dismissed. */
    public void onAdDismissedFullScreenContent() {
    }

    /** Failed to show. */
    public void onAdFailedToShowFullScreenContent() {
    }

    /** Impression recorded. */
    public void onAdImpression() {
    }

    /** Shown. */
    public void onAdShowedFullScreenContent() {
    }
}
