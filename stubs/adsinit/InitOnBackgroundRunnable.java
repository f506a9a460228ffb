// Stand-in for the ads SDK's task that initializes on the background executor.
package adsinit;

import android.content.Context;

public final class InitOnBackgroundRunnable implements Runnable {
    public final MobileAdsSettingManager manager;
    public final Context context;

    public InitOnBackgroundRunnable(MobileAdsSettingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.startInitialization(context);
    }
}
