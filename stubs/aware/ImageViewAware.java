// Stand-in for the image view wrapper: Universal Image Loader's ImageViewAware.
package aware;

import android.widget.ImageView;

public class ImageViewAware extends com.nostra13.universalimageloader.core.imageaware.ImageViewAware {
    public ImageViewAware(ImageView view) {
        super(view);
    }
}
