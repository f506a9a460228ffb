// Stand-in for the ads SDK's base ad request: holds the request the loaders are given.
package admob;

import android.os.Bundle;

public class BaseAdRequest {
    public final Bundle internalRequest = new Bundle();
}
