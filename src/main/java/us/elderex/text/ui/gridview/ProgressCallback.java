/*
 * Image-load progress listener that writes a 0–100 percentage to the bound cell's progress bar.
 */
package us.elderex.text.ui.gridview;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public final class ProgressCallback implements ImageLoadingProgressListener {
    public final ImageGridFragment.ItemHolder holder;

    public ProgressCallback(ImageGridFragment.ItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // For example 512 of 2048 bytes gives 25; float math keeps the fraction from truncating to
        // 0.
        holder.progress.setProgress(Math.round(100.0f * current / total));
    }
}
