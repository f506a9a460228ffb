/*
 * Touch handler for a grid cell: when the finger lifts, it shows the note_permission_required
 * string as a short toast.
 */
package us.elderex.text.ui.favorite;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import app.ui.AppGlobals;

import us.elderex.text.R;

public final class PermissionTextTouchListener implements View.OnTouchListener {
    public final ImageGridFragment.GridAdapter.GridItemHandler holder;

    public PermissionTextTouchListener(ImageGridFragment.GridAdapter.GridItemHandler holder, String description, Bitmap bitmap) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The adapter's context is written into the shared AppGlobals.context, so any later
            // reader of that global gets this context.
            AppGlobals.context = holder.adapter.context;
            Toast.makeText(AppGlobals.context, AppGlobals.context.getString(R.string.note_permission_required), Toast.LENGTH_SHORT).show();
        }

        // Consuming every event, from the down onward, is what lets the up event arrive.
        return true;
    }
}
