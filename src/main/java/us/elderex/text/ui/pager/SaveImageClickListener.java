/*
 * Menu handler for saving a page's image: each click makes sure a StartApp reward ad is loading,
 * then hands the bitmap taken at page selection to ContentActions.requestSaveImage.
 */
package us.elderex.text.ui.pager;

import android.graphics.Bitmap;
import android.view.MenuItem;

import app.ads.AdManager;
import app.ads.ContentActions;

public final class SaveImageClickListener implements MenuItem.OnMenuItemClickListener {
    public final ImagePagerFragment fragment;
    public final Bitmap bitmap;

    public SaveImageClickListener(ImagePagerFragment fragment, Bitmap source) {
        this.fragment = fragment;
        this.bitmap = source;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The reward ad is loaded only when AdManager.startAppAd is null, so one already set is
        // kept.
        if (AdManager.startAppAd == null)
            AdManager.loadStartAppRewardAd(fragment.context);
        ContentActions.requestSaveImage(fragment.context, fragment.activity, bitmap);
        return false;
    }
}
