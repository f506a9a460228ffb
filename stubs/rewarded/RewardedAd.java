// Stand-in for the ads SDK's rewarded ad: showing it reports shown, then dismissed.
package rewarded;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.internal.ads.RewardListener;

public class RewardedAd {
    public final String adUnitId;
    public FullScreenContentCallback fullScreenContentCallback;

    public RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * The real ad tells rewardListener of an earned reward; this stub never calls it.
     */
    public void show(Activity activity, RewardListener rewardListener) {
        Log.d("RewardedAd", "show " + adUnitId + " on " + activity.getClass().getSimpleName());
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
