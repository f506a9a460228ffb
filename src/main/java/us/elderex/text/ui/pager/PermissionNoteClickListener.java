package us.elderex.text.ui.pager;

import android.graphics.Bitmap;
import android.view.MenuItem;
import android.widget.Toast;

import us.elderex.text.R;

/**
 * The source bitmap is not kept. A click only shows the permission note and returns false, leaving
 * the event unconsumed.
 */
public final class PermissionNoteClickListener implements MenuItem.OnMenuItemClickListener {
    public final ImagePagerFragment fragment;

    public PermissionNoteClickListener(ImagePagerFragment fragment, Bitmap source) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Toast.makeText(fragment.context, fragment.context.getString(R.string.note_permission_required), Toast.LENGTH_SHORT).show();
        return false;
    }
}
