// Stand-in for the ads SDK's flag store: reading a flag gives its current value.
package flags;

import com.google.android.gms.internal.ads.AdFlag;

public final class FlagStore {
    public static final class Reader {
        public Object read(AdFlag flag) {
            return flag.get();
        }
    }

    public static final FlagStore instance = new FlagStore();

    public final Reader reader = new Reader();
}
