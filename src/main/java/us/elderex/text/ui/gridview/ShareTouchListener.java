/*
 * Touch handler for the share icon on a loaded image; it reacts only when the finger lifts and
 * works through the adapter reached via the callback.
 */
package us.elderex.text.ui.gridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import app.ui.AppGlobals;

import us.elderex.text.R;
import us.elderex.text.ui.gridview.ImageGridFragment.GridAdapter.ImageCallback;

public class ShareTouchListener implements View.OnTouchListener {
    public final ImageCallback callback;

    public ShareTouchListener(final ImageCallback callback, final String shareText, final Bitmap loadedImage) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // On release it counts the action, points AppGlobals.context at the adapter's context and
        // shows the permission note.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            AppGlobals.actionCount++;
            Context context = callback.adapter.context;
            // AppGlobals.context is shared static state, so this replaces whatever context was
            // stored there before.
            AppGlobals.context = context;
            Toast.makeText(context, context.getString(R.string.note_permission_required), Toast.LENGTH_SHORT).show();
        }
        // Returning true for the down event lets the release reach this method.
        return true;
    }
}
