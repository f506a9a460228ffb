/*
 * Menu handler that sends a page's image through ShareHelper.shareImage, and on some action counts
 * first loads a StartApp reward ad.
 */
package us.elderex.text.ui.pager;

import android.graphics.Bitmap;
import android.view.MenuItem;

import us.elderex.text.R;

import app.ui.AppGlobals;
import app.ads.AdManager;
import app.ads.ShareHelper;

public final class WhatsappImageClickListener implements MenuItem.OnMenuItemClickListener {
    public final ImagePagerFragment fragment;
    public final Bitmap bitmap;

    public WhatsappImageClickListener(ImagePagerFragment fragment, Bitmap source) {
        this.fragment = fragment;
        this.bitmap = source;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // With action_ad_lap 4 the divisor is 3, so adActionCount values 0, 3 and 6 load the ad
        // when AdManager.startAppAd is null; the count is only read here.
        if(AppGlobals.adActionCount % (fragment.context.getResources().getInteger(R.integer.action_ad_lap) - 1) == 0){
            if (AdManager.startAppAd == null)
                AdManager.loadStartAppRewardAd(fragment.context);
        }
        ShareHelper.shareImage(fragment.context, fragment.activity, bitmap);
        return false;
    }
}
