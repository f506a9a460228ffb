// Stand-in for the ads SDK's load-thread switches, one for interstitials and one for rewarded ads; both off.
package com.google.android.gms.internal.ads;

public final class AdLoadSwitches {
    public static final AdFlag interstitialOnBackground = new AdFlag("interstitial_load_on_background", false);
    public static final AdFlag rewardedOnBackground = new AdFlag("rewarded_load_on_background", false);
}
