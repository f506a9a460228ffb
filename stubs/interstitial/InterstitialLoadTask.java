// Stand-in for the ads SDK's background interstitial load: runs the same load as the UI-thread path.
package interstitial;

import android.content.Context;

import com.google.android.gms.internal.ads.InterstitialAdLoader;

import admob.BaseAdRequest;

public final class InterstitialLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final BaseAdRequest request;
    public final AdLoadCallback callback;
    public final int format;

    public InterstitialLoadTask(Context context, String adUnitId, BaseAdRequest request,
            AdLoadCallback callback, int format) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
        this.format = format;
    }

    @Override
    public void run() {
        new InterstitialAdLoader(context, adUnitId).load(request.internalRequest, callback);
    }
}
