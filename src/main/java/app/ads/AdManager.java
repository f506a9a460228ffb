/*
 * Loads and shows one interstitial ad and one rewarded ad, keeping each in a static field that the
 * listener classes fill and clear. showInterstitial waits for AppGlobals.adActionCount to reach a
 * lap: it shows the ad it was given, or starts a load whose result InterstitialLoadListener stores
 * in interstitialAd. loadRewardedAd stores its result in rewardedAd and attaches
 * RewardFullScreenCallback, which clears the field on every display event, so showRewardedAd shows
 * each loaded ad at most once. Both loads must start on the main thread and run on a background
 * executor only when two flags agree.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.AdExecutors;
import com.google.android.gms.internal.ads.AdFlag;
import com.google.android.gms.internal.ads.AdFlagSetup;
import com.google.android.gms.internal.ads.AdLoadSwitches;
import com.google.android.gms.internal.ads.AdLogger;
import com.google.android.gms.internal.ads.InterstitialAdLoader;
import com.google.android.gms.internal.ads.RewardListener;
import com.google.android.gms.internal.ads.RewardedAdLoader;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import admob.BaseAdRequest;
import admob.LoadAdError;
import flags.FlagStore;
import app.ui.AppGlobals;
import interstitial.AdLoadCallback;
import interstitial.AdRequest;
import interstitial.InterstitialAd;
import interstitial.InterstitialLoadTask;
import preconditions.Preconditions;
import rewarded.RewardedAd;
import rewarded.RewardedLoadTask;

import us.elderex.text.R;

public final class AdManager
{
    /**
     * Set by InterstitialLoadListener to the loaded ad, or to null when a load fails.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Non-null only between a successful load and the first full-screen event that
     * RewardFullScreenCallback reports, or until a later load fails.
     */
    public static RewardedAd rewardedAd;
    /**
     * Replaced by each loadStartAppRewardAd call.
     */
    public static StartAppAd startAppAd;

    /**
     * Acts only once AppGlobals.adActionCount has reached the action_ad_lap resource value. With a lap of
     * 3, counts 0 to 2 do nothing and a count of 3 shows or loads an ad.
     */
    public static void showInterstitial(Context ctx, InterstitialAd interstitialAd) {
        Log.e("ACTION COUNT", ">>" + AppGlobals.adActionCount);
        Log.e("ACTION COUNT", "checkShowInterAd");
        Log.e("ACTION COUNT", "" + ctx.getResources().getInteger(R.integer.action_ad_lap));
        if (AppGlobals.adActionCount >= ctx.getResources().getInteger(R.integer.action_ad_lap)) {

            // The parameter, not the static field, decides between showing and loading.
            if (interstitialAd != null) {
                // Reset before showing, so the next ad needs another full lap of actions; while no
                // ad is given, each call at or above the lap starts another load.
                AppGlobals.adActionCount = 0;
                // ctx must be an Activity here, or the cast throws ClassCastException.
                interstitialAd.show((Activity) ctx);

            } else {
                AdRequest.Builder adReq = new AdRequest.Builder();
                BaseAdRequest adRequest = new AdRequest(adReq);
                String adUnitId = ctx.getString(R.string.admob_inter_ad);
                InterstitialLoadListener loadListener = new InterstitialLoadListener();
                Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
                // Both checks run before any load starts and throw on the caller's thread.
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                // Flags are set up before either switch below is read.
                AdFlagSetup.initialize(ctx);
                // load on a background thread when the SDK flag allows it
                if ((Boolean) AdLoadSwitches.interstitialOnBackground.get()) {
                    AdFlag flag = AdFlagSetup.loadOnBackground;
                    // Both the switch and this stored flag must be true, otherwise the load falls
                    // through to the UI thread.
                    if ((Boolean) FlagStore.instance.reader.read(flag)) {
                        AdExecutors.background.execute(new InterstitialLoadTask(ctx, adUnitId, adRequest, loadListener, 0));
                        // Returning here means exactly one of the two load paths starts per call.
                        return;
                    }
                }
                // The result reaches the same listener as on the background path.
                new InterstitialAdLoader(ctx, adUnitId).load(adRequest.internalRequest, loadListener);
            }
        }
    }

    public static void loadRewardedAd(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        String adUnitId = context.getString(R.string.admob_reward_ad);
        AdLoadCallback loadCallback = new AdLoadCallback() {
            @Override
            public void onAdLoaded(Object ad) {
                // The cast assumes the SDK hands back a RewardedAd.
                rewardedAd = (RewardedAd) ad;
                // The callback is attached before any show, so displaying the ad clears this
                // field.
                rewardedAd.setFullScreenContentCallback(new RewardFullScreenCallback());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // After a failure showRewardedAd only logs until a later load succeeds.
                rewardedAd = null;
            }
        };
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdFlagSetup.initialize(context);
        // load on a background thread when the SDK flag allows it
        if ((Boolean) AdLoadSwitches.rewardedOnBackground.get()) {
            AdFlag flag = AdFlagSetup.loadOnBackground;
            if ((Boolean) FlagStore.instance.reader.read(flag)) {
                AdLogger.debug("Loading on background thread");
                AdExecutors.background.execute(new RewardedLoadTask(context, adUnitId, adRequest, loadCallback));
                // Skips the UI-thread load so only one load starts.
                return;
            }
        }
        AdLogger.debug("Loading on UI thread");
        new RewardedAdLoader(context, adUnitId).load(adRequest.internalRequest, loadCallback);
    }

    @SuppressLint("VisibleForTests")
    public static void loadStartAppRewardAd(Context context) {
        startAppAd = new StartAppAd(context);
        // The video listener and the receive callback do nothing; a load failure is only logged.
        startAppAd.setVideoListener(() -> {

        });
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.d("rewardInterAd", "Error Loading Reward Ad");
            }
        });
    }

    public static void showRewardedAd(Activity activity) {
        if (rewardedAd != null) {
            // Once this ad shows, the attached callback nulls rewardedAd, so loadRewardedAd must
            // run again before another show.
            rewardedAd.show(activity, new RewardListener());
        } else {
            Log.d("RewardnEmail", "The rewarded ad wasn't ready yet.");
        }
    }
}
