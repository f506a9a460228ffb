// Stand-in for the ads SDK's task that initializes on the handler executor.
package adsinit;

import android.content.Context;

public final class InitOnCallerRunnable implements Runnable {
    public final MobileAdsSettingManager manager;
    public final Context context;

    public InitOnCallerRunnable(MobileAdsSettingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.startInitialization(context);
    }
}
