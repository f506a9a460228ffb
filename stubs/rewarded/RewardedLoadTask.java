// Stand-in for the ads SDK's background rewarded-ad load: runs the same load as the UI-thread path.
package rewarded;

import android.content.Context;

import com.google.android.gms.internal.ads.RewardedAdLoader;

import admob.BaseAdRequest;
import interstitial.AdLoadCallback;

public final class RewardedLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final BaseAdRequest request;
    public final AdLoadCallback callback;

    public RewardedLoadTask(Context context, String adUnitId, BaseAdRequest request, AdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        new RewardedAdLoader(context, adUnitId).load(request.internalRequest, callback);
    }
}
