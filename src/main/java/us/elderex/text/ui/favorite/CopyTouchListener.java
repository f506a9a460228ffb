/*
 * A touch listener that copies a fixed string to the clipboard when the finger lifts, and it
 * consumes every touch event it receives.
 */
package us.elderex.text.ui.favorite;

import android.view.MotionEvent;
import android.view.View;

import app.ads.ContentActions;

public final class CopyTouchListener implements View.OnTouchListener {

    public final String text;

    public CopyTouchListener(String text) {
        this.text = text;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP.
        if (event.getAction() == 1) {

            ContentActions.copyToClipboard(v.getContext(), this.text);

        }
        // Returning true for every event keeps the gesture here, so the up event still arrives.
        return true;
    }
}
