// Stand-in for the image loader facade: hands loading, caching and decoding on to Universal Image Loader.
package imageloader;

import android.graphics.Bitmap;

import aware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {
    private static ImageLoader instance;

    /** The configuration of the first init, or null before it. */
    public ImageLoaderConfiguration configuration;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /** Only the first call takes effect; UIL ignores a second configuration. */
    public synchronized void init(ImageLoaderConfiguration config) {
        super.init(config.config);
        if (configuration == null) {
            configuration = config;
        }
    }

    /** Takes an o20 subclass or a listeners.ImageLoadListener; progress may be null. */
    public void displayImage(String uri, ImageViewAware aware, DisplayOptions options,
            ImageLoadingListener listener, s7.a_2 progress) {
        super.displayImage(uri, aware, options.options, listener, progress);
    }

    /** Loads the bitmap on the calling thread, from the caches when it is there. */
    public Bitmap d(String uri) {
        return loadImageSync(uri);
    }
}
