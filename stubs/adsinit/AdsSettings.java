// Stand-in for the ads SDK's loaded settings: flag values as AdFlags.initialize copied them.
package adsinit;

import com.google.android.gms.internal.ads.AdFlag;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdsSettings {
    public static final AdsSettings instance = new AdsSettings();

    public final Map<AdFlag, Object> flags = new ConcurrentHashMap<>();
}
