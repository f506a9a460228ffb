// Stand-in for the support library's bundleOf: a Bundle of key-value pairs.
package bundles;

import android.os.Bundle;
import android.os.Parcelable;

import tuples.Pair;

public final class BundleHelper {
    public static Bundle bundleOf(Pair<String, ?>[] pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair<String, ?> pair : pairs) {
            Object value = pair.second;
            // Only String, Integer and Parcelable values are taken here; the library's bundleOf
            // also takes Boolean, Long, arrays, Serializable and more, which throw in this stub.
            if (value == null || value instanceof String) {
                bundle.putString(pair.first, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(pair.first, (Integer) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(pair.first, (Parcelable) value);
            } else {
                throw new IllegalArgumentException("Illegal value type " + value.getClass().getName()
                        + " for key \"" + pair.first + "\"");
            }
        }
        return bundle;
    }
}
