/*
 * Handles the share menu item on text pages: a click passes the stored text, the page's
 * description, to ShareHelper.shareText with the fragment's activity.
 */
package us.elderex.text.ui.favorite;

import android.view.MenuItem;

import app.ads.ShareHelper;

public final class ShareTextMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ImagePagerFragment.PagerContext holder;
    public final String text;

    public ShareTextMenuListener(ImagePagerFragment.PagerContext holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ShareHelper.shareText(holder.fragment.activity, text);
        // The click is left unconsumed.
        return false;
    }
}
