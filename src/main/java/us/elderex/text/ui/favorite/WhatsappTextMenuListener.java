/*
 * Handles the watsapp menu item on text pages: a click sends the stored description through
 * ShareHelper.shareWhatsappText using the fragment's activity.
 */
package us.elderex.text.ui.favorite;

import android.view.MenuItem;

import app.ads.ShareHelper;

public final class WhatsappTextMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ImagePagerFragment.PagerContext holder;
    public final String text;

    public WhatsappTextMenuListener(ImagePagerFragment.PagerContext holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ShareHelper.shareWhatsappText(holder.fragment.activity, text);
        // False leaves the click to the menu's usual handling.
        return false;
    }
}
