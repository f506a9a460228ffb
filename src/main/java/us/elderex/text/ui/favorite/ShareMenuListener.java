/*
 * Handles the share menu item on image pages: a click stores the fragment's context in
 * AppGlobals.context and shows the note_permission_required toast.
 */
package us.elderex.text.ui.favorite;

import android.graphics.Bitmap;
import android.view.MenuItem;
import android.widget.Toast;

import app.ui.AppGlobals;

import us.elderex.text.R;

public final class ShareMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ImagePagerFragment.PagerContext holder;

    public ShareMenuListener(ImagePagerFragment.PagerContext holder, String description, Bitmap bitmap) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        AppGlobals.context = holder.fragment.context;
        Toast.makeText(AppGlobals.context, AppGlobals.context.getString(R.string.note_permission_required), Toast.LENGTH_SHORT).show();
        // False lets the menu continue its usual handling of the item.
        return false;
    }
}
