// Stand-in for the ads SDK's ad request and its builder; the app sets no targeting.
package interstitial;

import admob.BaseAdRequest;

public class AdRequest extends BaseAdRequest {
    public static class Builder {
    }

    public AdRequest(Builder builder) {
        super();
    }
}
