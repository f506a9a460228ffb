// Stand-in for the ads SDK's flag loader: copies the flags' values into AdsSettings.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adsinit.AdsSettings;

public final class AdFlags {
    public static final AdFlag backgroundInit = new AdFlag("background_init", true);

    public static void initialize(Context context) {
        AdsSettings.instance.flags.put(backgroundInit, backgroundInit.get());
    }
}
