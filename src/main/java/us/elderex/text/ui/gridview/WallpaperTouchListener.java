/*
 * Touch handler for the wallpaper icon of a loaded image; on release it counts the action and
 * shows the permission-required note through the adapter's context.
 */
package us.elderex.text.ui.gridview;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import app.ui.AppGlobals;

import us.elderex.text.R;
import us.elderex.text.ui.gridview.ImageGridFragment.GridAdapter.ImageCallback;

public class WallpaperTouchListener implements View.OnTouchListener {
    public final ImageCallback callback;

    public WallpaperTouchListener(final ImageCallback callback, final Bitmap loadedImage) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            AppGlobals.actionCount++;
            Toast.makeText(callback.adapter.context, callback.adapter.context.getString(R.string.note_permission_required), Toast.LENGTH_SHORT).show();
        }
        // True is returned for every event so the view keeps receiving the gesture through
        // ACTION_UP.
        return true;
    }
}
