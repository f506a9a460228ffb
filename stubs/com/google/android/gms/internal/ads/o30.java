// Stand-in for the ads SDK's debug logger (obfuscated name).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class o30 {
    public static void b(String message) {
        Log.d("Ads", message);
    }
}
