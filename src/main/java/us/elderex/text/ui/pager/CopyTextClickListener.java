/*
 * Menu handler that copies a text page: each click passes the text captured at page selection to
 * ContentActions.copyToClipboard with the fragment's context.
 */
package us.elderex.text.ui.pager;

import android.view.MenuItem;

import app.ads.ContentActions;

public final class CopyTextClickListener implements MenuItem.OnMenuItemClickListener {
    public final ImagePagerFragment fragment;
    public final String text;

    public CopyTextClickListener(ImagePagerFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ContentActions.copyToClipboard(fragment.context, text);
        // Returning false leaves the click unconsumed, so the menu's normal item handling still
        // runs.
        return false;
    }
}
