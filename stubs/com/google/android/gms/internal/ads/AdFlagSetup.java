// Stand-in for the ads SDK's flag setup: keeps the app context; loadOnBackground gates background loads.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdFlagSetup {
    public static final AdFlag loadOnBackground = new AdFlag("load_on_background", false);

    public static Context context;

    public static void initialize(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }
}
