// Stand-in for the ads SDK's choice of initialization thread; both off, so init runs on the calling thread.
package com.google.android.gms.internal.ads;

public final class AdInitConfig {
    public static final AdFlag initOnBackground = new AdFlag("init_on_background", false);
    public static final AdFlag initOnHandler = new AdFlag("init_on_handler", false);
}
