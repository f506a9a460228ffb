// Stand-in for the ads SDK's interstitial loader: every load succeeds, told on the main thread.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import interstitial.AdLoadCallback;
import interstitial.InterstitialAd;

public final class InterstitialAdLoader {
    public final Context context;
    public final String adUnitId;

    public InterstitialAdLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void load(Bundle request, AdLoadCallback callback) {
        InterstitialAd ad = new InterstitialAd(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }
}
