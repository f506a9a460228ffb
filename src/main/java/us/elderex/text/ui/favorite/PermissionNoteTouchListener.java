/*
 * Touch handler for a grid cell: when the finger lifts, it shows the note_permission_required
 * string as a short toast through the adapter's context.
 */
package us.elderex.text.ui.favorite;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import us.elderex.text.R;

public final class PermissionNoteTouchListener implements View.OnTouchListener {
    public final ImageGridFragment.GridAdapter.GridItemHandler holder;

    public PermissionNoteTouchListener(ImageGridFragment.GridAdapter.GridItemHandler holder, Bitmap bitmap) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Toast.makeText(holder.adapter.context, holder.adapter.context.getString(R.string.note_permission_required), Toast.LENGTH_SHORT).show();
        }

        // Returning true claims the gesture from its down event, so the up arrives here and the
        // view's own click handling does not run.
        return true;
    }
}
