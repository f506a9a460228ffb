/*
 * Menu handler that toggles a page's favorite state: each click passes the page's JSON item to
 * ContentActions.toggleFavoriteWithAd, then flips the shared flag and swaps the menu icon to
 * match.
 */
package us.elderex.text.ui.pager;

import android.view.MenuItem;

import org.json.JSONObject;

import us.elderex.text.R;

import app.ads.ContentActions;

public final class FavoriteClickListener implements MenuItem.OnMenuItemClickListener {
    public final ImagePagerFragment fragment;
    public final JSONObject jsonObject;
    /**
     * One-element array, so the flag the fragment set for this page is read and flipped across
     * clicks; only index 0 is used.
     */
    public final boolean[] isFavorite;
    public final MenuItem menuItem;

    public FavoriteClickListener(ImagePagerFragment fragment, JSONObject jsonObject, boolean[] isFavorite, MenuItem menuItem) {
        this.fragment = fragment;
        this.jsonObject = jsonObject;
        this.isFavorite = isFavorite;
        this.menuItem = menuItem;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ContentActions.toggleFavoriteWithAd(
                fragment.context,
                fragment.dbHelper,
                fragment.appId,
                 jsonObject
        );

        // The icon mapping matches the fragment's: a favorited item (flag true) shows
        // option_fav_inactive, so a click from false sets that icon and stores true.
        if (!isFavorite[0]) {
            menuItem.setIcon(fragment.context.getResources().getDrawable(R.drawable.option_fav_inactive));
            isFavorite[0] = true;
        } else {
            menuItem.setIcon(fragment.context.getResources().getDrawable(R.drawable.option_fav_active));
            isFavorite[0] = false;
        }

        return false;
    }
}
