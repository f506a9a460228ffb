// Stand-in for Navigation's deep link request: the parts of an intent a deep link is matched on.
package nav;

import android.content.Intent;
import android.net.Uri;

public class IntentDeepLinkRequest {
    public final Uri uri;
    public final String action;
    public final String mimeType;

    public IntentDeepLinkRequest(Intent intent) {
        uri = intent.getData();
        action = intent.getAction();
        mimeType = intent.getType();
    }
}
