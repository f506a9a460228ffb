/*
 * Touch handler for the WhatsApp icon of a loaded image that counts the action, may start loading
 * a reward ad, then shares the bitmap captured at load time.
 */
package us.elderex.text.ui.gridview;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import app.ads.AdManager;
import app.ads.ShareHelper;
import app.ui.AppGlobals;

import us.elderex.text.R;
import us.elderex.text.ui.gridview.ImageGridFragment.GridAdapter.ImageCallback;

public class WhatsAppTouchListener implements View.OnTouchListener {

    public final ImageCallback callback;
    public final Bitmap bitmap;

    public WhatsAppTouchListener(final ImageCallback callback, final Bitmap loadedImage) {
        this.callback = callback;
        this.bitmap = loadedImage;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            AppGlobals.actionCount++;
            // The divisor is action_ad_lap minus one, so with 5 the check fires at counts 4, 8,
            // 12; the counter is shared with the other icons, and a value of 1 would divide by
            // zero.
            if (AppGlobals.actionCount % (callback.adapter.context.getResources().getInteger(R.integer.action_ad_lap) - 1) == 0) {
                if (AdManager.startAppAd == null) {
                    AdManager.loadStartAppRewardAd(callback.adapter.context);
                }
            }
            ShareHelper.shareImage(callback.adapter.context, callback.adapter.activity, bitmap);
        }
        return true;
    }
}
