// Stand-in for the StartApp SDK entry point: it only keeps the app id it is started with.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    public static String appId;

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
    }
}
