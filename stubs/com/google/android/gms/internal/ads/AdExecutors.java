// Stand-in for the ads SDK's executors: one background thread, and the main looper.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static Executor background = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ads-background");
        thread.setDaemon(true);
        return thread;
    });

    public static Executor handler = runnable -> new Handler(Looper.getMainLooper()).post(runnable);
}
