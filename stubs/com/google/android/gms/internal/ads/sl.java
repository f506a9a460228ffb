// Stand-in for the ads SDK's load-thread switches (obfuscated names): i for interstitials, k for rewarded; both off.
package com.google.android.gms.internal.ads;

public final class sl {
    public static final AdFlag i = new AdFlag("interstitial_load_on_background", false);
    public static final AdFlag k = new AdFlag("rewarded_load_on_background", false);
}
