// Stand-in for the ads SDK's rewarded-ad loader: every load succeeds, told on the main thread.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import interstitial.AdLoadCallback;
import rewarded.RewardedAd;

public final class RewardedAdLoader {
    public final Context context;
    public final String adUnitId;

    public RewardedAdLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void load(Bundle request, AdLoadCallback callback) {
        RewardedAd ad = new RewardedAd(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }
}
