/*
 * Passes image-loading progress to a grid cell's progress bar as a whole-number percentage.
 */
package us.elderex.text.ui.favorite;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public final class GridProgressListener implements ImageLoadingProgressListener {

    public final ImageGridFragment.ItemViewHolder holder;

    public GridProgressListener(ImageGridFragment.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Converts to a percentage in float and rounds it, for example 512 of 2048 gives
        // round(25.0) = 25.
        holder.progress.setProgress(Math.round(100.0F * (float)current / (float)total));
    }
}
