// Stand-in for the ads SDK's initialization listener: marks the manager initialized and tells each queued callback once.
package adsinit;

import java.util.ArrayList;
import java.util.List;

import initialization.InitializationCallback;

public final class SettingsListener {
    public final MobileAdsSettingManager manager;

    public SettingsListener(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    public void onInitializationFinished() {
        List<InitializationCallback> callbacks;
        synchronized (manager.lock) {
            manager.isInitializing = false;
            manager.isInitialized = true;
            callbacks = new ArrayList<>(manager.pendingCallbacks);
            manager.pendingCallbacks.clear();
        }
        for (InitializationCallback callback : callbacks) {
            callback.onComplete();
        }
    }
}
