// Stand-in for the ads SDK's initialization manager; the app runs the state checks itself under lock.
package adsinit;

import android.content.Context;

import com.google.android.gms.internal.ads.AdLogger;

import java.util.ArrayList;

import initialization.InitializationCallback;

public final class MobileAdsSettingManager {
    private static final MobileAdsSettingManager instance = new MobileAdsSettingManager();

    public final Object lock = new Object();
    public final Object settingLock = new Object();
    public final ArrayList<InitializationCallback> pendingCallbacks = new ArrayList<>();
    public final RequestConfiguration requestConfiguration = new RequestConfiguration();
    public boolean isInitializing;
    public boolean isInitialized;
    public SettingManager settingManager;

    public static MobileAdsSettingManager getInstance() {
        return instance;
    }

    /**
     * The context is ignored here: a local SettingManager is made once, while the ads SDK connects
     * to its settings service through the context.
     */
    public void connectSettingManager(Context context) {
        if (settingManager == null) {
            settingManager = new SettingManager();
        }
    }

    public void startInitialization(Context context) {
        AdLogger.debug("Starting ads initialization");
        settingManager.initialize();
    }

    public String getInitializationStatus() {
        synchronized (lock) {
            return isInitialized ? "READY" : "NOT_READY";
        }
    }
}
