/*
 * Image loader callback for one pager page. It shows the page's progress bar while the image loads
 * and hides it when loading ends, whether the load failed or succeeded. A failure also shows a
 * toast naming its type. On success it attaches a touch listener to the image view. The loader
 * calls start first, then failure or completion.
 */
package us.elderex.text.ui.favorite;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import touch.ScreenTouchListener;

public final class ImageLoadListener extends SimpleImageLoadingListener {
    public final ProgressBar progressBar;
    public final ImageView imageView;

    public ImageLoadListener(ProgressBar progressBar, ImageView imageView) {
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The bar belongs to the same page layout as the image view; both are fixed at
        // construction.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message = null;
        // Each of the five fail types gets its own message.
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
        }
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();

        // The bar is hidden in both end callbacks so it does not stay up once a load is over.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The touch listener is added only on success, so a page left showing the error image gets
        // none.
        progressBar.setVisibility(View.GONE);
        ImageView imageView = this.imageView;
        imageView.setOnTouchListener(new ScreenTouchListener(imageView.getContext()));
    }
}
