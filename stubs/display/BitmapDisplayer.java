// Stand-in for the bitmap displayer, also used as the topic-subscription result listener.
package display;

import android.graphics.Bitmap;
import android.util.Log;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import tasks.Task;

public class BitmapDisplayer implements com.nostra13.universalimageloader.core.display.BitmapDisplayer,
        Task.Listener<Void> {
    private static final String TAG = "BitmapDisplayer";

    /** The topic whose subscription result is logged; null for the displayer role. */
    private final String topic;

    public BitmapDisplayer() {
        this(null);
    }

    public BitmapDisplayer(String topic) {
        this.topic = topic;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.d(TAG, "Subscribed to topic " + topic);
        } else {
            Log.w(TAG, "Subscribing to topic " + topic + " failed", task.getException());
        }
    }
}
