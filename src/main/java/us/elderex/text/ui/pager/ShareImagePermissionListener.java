/*
 * Menu handler on the image share action: a click shows the permission-required note as a short
 * toast, leaving the event unconsumed, and stores the fragment's context in AppGlobals.context.
 */
package us.elderex.text.ui.pager;

import android.graphics.Bitmap;
import android.view.MenuItem;
import android.widget.Toast;

import us.elderex.text.R;

import app.ui.AppGlobals;

public final class ShareImagePermissionListener implements MenuItem.OnMenuItemClickListener {
    public final ImagePagerFragment fragment;

    public ShareImagePermissionListener(ImagePagerFragment fragment, String text, Bitmap imageToShare) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The assignment inside the call writes the fragment's context to the shared
        // AppGlobals.context before the string is read through it.
        Toast.makeText(fragment.context, (AppGlobals.context = fragment.context).getString(R.string.note_permission_required), Toast.LENGTH_SHORT).show();
        return false;
    }
}
