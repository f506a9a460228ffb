// Stand-in for the ads SDK's rewarded ad: showing it reports shown, then dismissed.
package rewarded;

import android.app.Activity;
import android.util.Log;

import androidx.activity.result.c_2;

import com.google.android.gms.internal.ads.jg;

public class RewardedAd {
    public final String adUnitId;
    public c_2 fullScreenContentCallback;

    public RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(c_2 callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity, jg rewardListener) {
        Log.d("RewardedAd", "show " + adUnitId + " on " + activity.getClass().getSimpleName());
        c_2 callback = fullScreenContentCallback;
        if (callback != null) {
            callback.h();
            callback.c();
        }
    }
}
