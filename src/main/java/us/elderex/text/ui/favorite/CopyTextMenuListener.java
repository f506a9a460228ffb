/*
 * Handles the pager's copy menu item: a click copies the text given at construction, which is the
 * page's description, to the clipboard through the fragment's context.
 */
package us.elderex.text.ui.favorite;

import android.view.MenuItem;

import app.ads.ContentActions;

public final class CopyTextMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ImagePagerFragment.PagerContext holder;
    public final String text;

    public CopyTextMenuListener(ImagePagerFragment.PagerContext holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ContentActions.copyToClipboard(holder.fragment.context, text);
        // False leaves the click to the menu's usual handling.
        return false;
    }
}
