// Stand-in for the ads SDK's background executor holder (obfuscated name).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class g30 {
    public static Executor b = AdExecutors.background;
}
