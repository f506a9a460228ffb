/*
 * Loading callbacks for one pager image from Universal Image Loader. The page's progress bar is
 * shown when a load starts and hidden when it ends, either way. A failure shows a short toast
 * chosen by the fail type, and a success attaches a fresh ScreenTouchListener to the image view.
 */
package us.elderex.text.ui.pager;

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
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message = null;

        // Each of the five fail types sets its message, and the toast is shown for every one.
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

        // The toast takes its context from the view the loader passes in, not from the stored
        // image view.
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();

        // Hidden after the toast, so the spinner disappears on failure just as it does on
        // completion.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
        // A new ScreenTouchListener replaces the one the adapter set when it built the page, now
        // that the bitmap is in place.
        imageView.setOnTouchListener(new ScreenTouchListener(imageView.getContext()));
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        // The spinner is visible from this point until onLoadingFailed or onLoadingComplete hides
        // it.
        progressBar.setVisibility(View.VISIBLE);
    }
}
