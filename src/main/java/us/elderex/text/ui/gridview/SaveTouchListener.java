/*
 * Touch handler for the save icon of a loaded image; it makes sure a reward ad load is started,
 * then on release asks to save the bitmap captured when loading finished.
 */
package us.elderex.text.ui.gridview;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import app.ads.AdManager;
import app.ads.ContentActions;

import us.elderex.text.ui.gridview.ImageGridFragment.GridAdapter.ImageCallback;

public class SaveTouchListener implements View.OnTouchListener {
    public final ImageCallback callback;
    public final Bitmap bitmap;

    public SaveTouchListener(final ImageCallback callback, final Bitmap loadedImage) {
        this.callback = callback;
        this.bitmap = loadedImage;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // This check runs for every event of the gesture, not only the release, so loading can
        // begin at the first press.
        if (AdManager.startAppAd == null) {
            AdManager.loadStartAppRewardAd(callback.adapter.context);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ContentActions.requestSaveImage(callback.adapter.context, callback.adapter.activity, bitmap);
        }
        return true;
    }
}
