package us.elderex.text.ui.pager;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.internal.ads.o20;

import touch.ScreenTouchListener;

/**
 * This listener drives the spinner for one image load. The spinner is shown when loading starts
 * and hidden on success or failure.
 */
public final class ImageLoadListener extends o20 {
    public final ProgressBar progressBar;
    public final ImageView imageView;

    public ImageLoadListener(ProgressBar progressBar, ImageView imageView) {
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public final void g(View view, m7.b_2 failReason) {
        String message = null;

        // Only results 0 to 4 set a message. Any other value leaves it null, and the toast is
        // still shown.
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

        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(view.getContext(), message, 0).show();

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void d(View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
        // This sets the touch listener again after a successful load, replacing the one attached
        // when the page was built.
        imageView.setOnTouchListener(new ScreenTouchListener(imageView.getContext()));
    }

    @Override
    public final void h() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
