/*
 * Handles the watsapp menu item on image pages: a click passes the page's bitmap to
 * ShareHelper.shareImage with the fragment's context and activity.
 */
package us.elderex.text.ui.favorite;

import android.graphics.Bitmap;
import android.view.MenuItem;

import app.ads.ShareHelper;

public final class ShareBitmapMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ImagePagerFragment.PagerContext holder;
    public final Bitmap bitmap;

    public ShareBitmapMenuListener(ImagePagerFragment.PagerContext holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ShareHelper.shareImage(holder.fragment.context, holder.fragment.activity, bitmap);
        // False leaves the click to the menu's usual handling.
        return false;
    }
}
