// Stand-in for the ads SDK's load callback, told on the main thread.
package interstitial;

import admob.LoadAdError;

public abstract class AdLoadCallback {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
