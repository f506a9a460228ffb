/*
 * Handles the pager's apply menu item: a click shows a rewarded ad over the fragment's activity.
 */
package us.elderex.text.ui.favorite;

import android.view.MenuItem;

import app.ads.AdManager;

public final class ApplyMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ImagePagerFragment.PagerContext holder;

    public ApplyMenuListener(ImagePagerFragment.PagerContext holder, String applyText, String description) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        AdManager.showRewardedAd(holder.fragment.activity);
        // Returning false leaves the click unconsumed, so the menu's usual item handling still
        // runs.
        return false;
    }
}
