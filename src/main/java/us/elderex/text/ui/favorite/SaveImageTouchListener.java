/*
 * Grid cell touch handler: when the finger lifts, it passes the cell's bitmap to
 * ContentActions.requestSaveImage with the adapter's context and activity.
 */
package us.elderex.text.ui.favorite;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import app.ads.AdManager;
import app.ads.ContentActions;

public final class SaveImageTouchListener implements View.OnTouchListener {
    public final ImageGridFragment.GridAdapter.GridItemHandler holder;
    public final Bitmap bitmap;

    public SaveImageTouchListener(ImageGridFragment.GridAdapter.GridItemHandler holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // This check runs on every touch event, down and move included, so a reward ad load can
        // start before the finger lifts.
        if (AdManager.startAppAd == null) {
            AdManager.loadStartAppRewardAd(holder.adapter.context);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ContentActions.requestSaveImage(holder.adapter.context, holder.adapter.activity, bitmap);
        }

        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }
}
