// Stand-in for the ads SDK's logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdLogger {
    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
