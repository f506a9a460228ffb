/*
 * Menu handler for sharing a text page: each click passes the text captured at page selection to
 * ShareHelper.shareText with the fragment's activity, without consuming the event.
 */
package us.elderex.text.ui.pager;

import android.view.MenuItem;

import app.ads.ShareHelper;

public final class ShareTextClickListener implements MenuItem.OnMenuItemClickListener {
    public final ImagePagerFragment fragment;
    public final String text;

    public ShareTextClickListener(ImagePagerFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ShareHelper.shareText(fragment.activity, text);
        return false;
    }
}
