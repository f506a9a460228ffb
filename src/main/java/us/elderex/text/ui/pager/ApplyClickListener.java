/*
 * Menu handler for the apply action: each click asks AdManager to show a rewarded ad on the
 * fragment's activity, and leaves the click unconsumed.
 */
package us.elderex.text.ui.pager;

import android.view.MenuItem;

import app.ads.AdManager;

public final class ApplyClickListener implements MenuItem.OnMenuItemClickListener {
    public final ImagePagerFragment fragment;

    public ApplyClickListener(ImagePagerFragment fragment, String fileName, String text) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        AdManager.showRewardedAd(fragment.activity);
        return false;
    }
}
