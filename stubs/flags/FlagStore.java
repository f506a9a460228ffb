// Stand-in for the ads SDK's flag store: reading a flag gives its current value.
package flags;

import com.google.android.gms.internal.ads.xj;

public final class FlagStore {
    public static final class Reader {
        public Object read(xj flag) {
            return flag.d();
        }
    }

    public static final FlagStore instance = new FlagStore();

    public final Reader reader = new Reader();
}
