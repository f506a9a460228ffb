package us.elderex.text.ui.favorite;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.internal.ads.o20;

import touch.ScreenTouchListener;

/**
 * Shows loading progress for one pager image and reports load failures with a toast.
 */
public final class ImageLoadListener extends o20 {
    public final ProgressBar progressBar;
    public final ImageView imageView;

    public ImageLoadListener(ProgressBar progressBar, ImageView imageView) {
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public void h() {
        // The spinner is shown when a load starts and hidden on both failure and success.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void g(View view, m7.b_2 failReason) {
        String message = null;
        // Only the values 0 to 4 get a message. Any other value leaves message null.
        switch (p.g_2.b(failReason.a)) {
            case 0:
                message = "Input/Output error";
                break;
            case 1:
                message = "Image can't be decoded";
                break;
            case 2:
                message = "Downloads are denied";
                break;
            case 3:
                message = "Out Of Memory error";
                break;
            case 4:
                message = "Unknown error";
                break;
        }
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void d(View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
        ImageView imageView = this.imageView;
        // Replaces any earlier touch listener on this image once the bitmap is loaded.
        imageView.setOnTouchListener(new ScreenTouchListener(imageView.getContext()));
    }
}
