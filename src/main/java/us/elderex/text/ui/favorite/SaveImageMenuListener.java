/*
 * Handles the pager's save menu item. A click first makes sure a StartApp reward ad is held or
 * loading, then passes the page's bitmap to ContentActions.requestSaveImage.
 */
package us.elderex.text.ui.favorite;

import android.graphics.Bitmap;
import android.view.MenuItem;

import app.ads.AdManager;
import app.ads.ContentActions;

public final class SaveImageMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ImagePagerFragment.PagerContext holder;
    public final Bitmap bitmap;

    public SaveImageMenuListener(ImagePagerFragment.PagerContext holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The load starts only when no ad is held, so repeated clicks do not start extra loads.
        if (AdManager.startAppAd == null) {
            AdManager.loadStartAppRewardAd(holder.fragment.context);
        }

        ContentActions.requestSaveImage(holder.fragment.context, holder.fragment.activity, bitmap);
        // False leaves the click to the menu's usual handling.
        return false;
    }
}
