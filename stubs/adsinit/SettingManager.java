// Stand-in for the ads SDK's settings service: initializing tells its listener at once.
package adsinit;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.AdapterCreator;

public final class SettingManager {
    public SettingsListener initializationListener;
    public AdapterCreator adapterCreator;

    public void setInitializationListener(SettingsListener listener) throws RemoteException {
        initializationListener = listener;
    }

    public void setAdapterCreator(AdapterCreator creator) throws RemoteException {
        adapterCreator = creator;
    }

    /**
     * The listener runs synchronously on the caller's thread; in the ads SDK, initialization
     * finishes later, asynchronously.
     */
    public void initialize() {
        SettingsListener listener = initializationListener;
        if (listener != null) {
            listener.onInitializationFinished();
        }
    }
}
