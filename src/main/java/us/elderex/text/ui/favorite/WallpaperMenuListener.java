/*
 * Handles the wallpaper menu item on image pages: a click shows the note_permission_required toast
 * through the fragment's context.
 */
package us.elderex.text.ui.favorite;

import android.graphics.Bitmap;
import android.view.MenuItem;
import android.widget.Toast;

import us.elderex.text.R;

public final class WallpaperMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ImagePagerFragment.PagerContext holder;

    public WallpaperMenuListener(ImagePagerFragment.PagerContext holder, Bitmap bitmap) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Toast.makeText(holder.fragment.context, holder.fragment.context.getString(R.string.note_permission_required), Toast.LENGTH_SHORT).show();
        // Returning false leaves the click unconsumed.
        return false;
    }
}
