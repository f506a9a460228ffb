// Stand-in for the notification dialog's image load listener: logs a failed load.
package listeners;

import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageLoadListener extends SimpleImageLoadingListener {
    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {
        Log.w("ImageLoadListener", "Could not load " + uri + ": " + failReason.getType(), failReason.getCause());
    }
}
