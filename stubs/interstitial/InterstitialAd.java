// Stand-in for the ads SDK's interstitial ad: showing it only logs.
package interstitial;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {
    public final String adUnitId;

    public InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void show(Activity activity) {
        Log.d("InterstitialAd", "show " + adUnitId + " on " + activity.getClass().getSimpleName());
    }
}
