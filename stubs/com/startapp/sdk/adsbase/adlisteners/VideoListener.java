// Stand-in for the StartApp rewarded-video listener.
package com.startapp.sdk.adsbase.adlisteners;

public interface VideoListener {
    void onVideoCompleted();
}
