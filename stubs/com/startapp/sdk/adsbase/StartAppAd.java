// Stand-in for the StartApp ad: loads at once on the device and "plays" by reporting a completed video.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        REWARDED_VIDEO
    }

    public static boolean splashDisabled;

    public final Context context;
    public VideoListener videoListener;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void disableSplash() {
        splashDisabled = true;
    }

    /** Shows nothing: there is no ad network behind this stand-in. */
    public static boolean showAd(Context context) {
        Log.d("StartAppAd", "showAd(Context): no ad shown");
        return false;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        loaded = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onReceiveAd(this));
    }

    /** A loaded ad is spent by showing it; its video completes on the main looper. */
    public boolean showAd() {
        if (!loaded) {
            Log.d("StartAppAd", "showAd(): ad not loaded");
            return false;
        }
        loaded = false;
        // The listener is read when the runnable runs, so one set right after showAd() is told.
        new Handler(Looper.getMainLooper()).post(() -> {
            VideoListener listener = videoListener;
            if (listener != null) {
                listener.onVideoCompleted();
            }
        });
        return true;
    }
}
