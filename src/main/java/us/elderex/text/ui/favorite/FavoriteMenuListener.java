/*
 * Handles the pager's favorite menu item. A click toggles the page's JSON entry in the favorites
 * store, reloads the shared item list from that store, and then sends a back key press to the
 * activity.
 */
package us.elderex.text.ui.favorite;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.MenuItem;

import app.ads.ContentActions;
import app.ui.AppGlobals;

import org.json.JSONObject;

public final class FavoriteMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ImagePagerFragment.PagerContext holder;
    public final JSONObject json;

    public FavoriteMenuListener(ImagePagerFragment.PagerContext holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ContentActions.toggleFavoriteWithAd(holder.fragment.context, holder.fragment.dbHelper, holder.fragment.appId, json);

        // The pager adapter counts and reads this shared list, so it is refreshed right after the
        // toggle to match the store.
        AppGlobals.items = holder.fragment.dbHelper.getFavorites(holder.fragment.appId);

        // Android acts on back at the up event only after a tracked down, so both events are sent,
        // in this order.
        holder.fragment.getActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        holder.fragment.getActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        return false;
    }
}
