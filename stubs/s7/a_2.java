// Stand-in for the image load progress callback: adapts UIL's ImageLoadingProgressListener to a(current, total).
package s7;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public interface a_2 extends ImageLoadingProgressListener {
    void a(int current, int total);

    @Override
    default void onProgressUpdate(String uri, View view, int current, int total) {
        a(current, total);
    }
}
