/*
 * Grid cell touch handler: when the finger lifts, it shares the cell's bitmap through
 * ShareHelper.shareImage, using the adapter's context and activity.
 */
package us.elderex.text.ui.favorite;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import app.ads.ShareHelper;

public final class ShareImageTouchListener implements View.OnTouchListener {
    public final ImageGridFragment.GridAdapter.GridItemHandler holder;
    public final Bitmap bitmap;

    public ShareImageTouchListener(ImageGridFragment.GridAdapter.GridItemHandler holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ShareHelper.shareImage(holder.adapter.context, holder.adapter.activity, bitmap);
        }

        // Every event returns true, so the down is claimed and the lift reaches this method.
        return true;
    }
}
