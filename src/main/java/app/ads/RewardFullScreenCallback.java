/*
 * Clears AdManager.rewardedAd on each full-screen event of a rewarded ad (click, dismiss, failure
 * to show, impression, shown), so one loaded ad is shown at most once and a new load is needed
 * after.
 */
package app.ads;

import android.util.Log;

public final class RewardFullScreenCallback extends com.google.android.gms.ads.FullScreenContentCallback
{
    @Override
    public void onAdClicked() {
        Log.d("rewardAdCallbacks", "Ad was clicked.");

        AdManager.rewardedAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("rewardAdCallbacks", "Ad dismissed fullscreen content.");

        AdManager.rewardedAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent() {
        Log.e("rewardAdCallbacks", "Ad failed to show fullscreen content.");

        AdManager.rewardedAd = null;
    }

    @Override
    public void onAdImpression() {
        Log.d("rewardAdCallbacks", "Ad recorded an impression.");

        AdManager.rewardedAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("rewardAdCallbacks", "Ad showed fullscreen content.");

        // Clearing as soon as the ad shows means a showRewardedAd call during display only logs.
        AdManager.rewardedAd = null;
    }
}
