/*
 * Menu handler for a text page's watsapp action: each click passes the text captured at page
 * selection to ShareHelper.shareWhatsappText with the fragment's activity, leaving the event
 * unconsumed.
 */
package us.elderex.text.ui.pager;

import android.view.MenuItem;

import app.ads.ShareHelper;

public final class WhatsappTextClickListener implements MenuItem.OnMenuItemClickListener {
    public final ImagePagerFragment fragment;
    public final String text;

    public WhatsappTextClickListener(ImagePagerFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ShareHelper.shareWhatsappText(fragment.activity, text);
        return false;
    }
}
