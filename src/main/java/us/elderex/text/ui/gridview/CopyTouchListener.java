/*
 * Touch handler that, when the finger lifts, adds one to the shared action counter and copies the
 * text fixed at construction to the clipboard.
 */
package us.elderex.text.ui.gridview;

import android.view.MotionEvent;
import android.view.View;

import app.ads.ContentActions;
import app.ui.AppGlobals;

public class CopyTouchListener implements View.OnTouchListener {
    public final String text;

    public CopyTouchListener(String text) {
        this.text = text;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            AppGlobals.actionCount++;
            ContentActions.copyToClipboard(view.getContext(), text);
        }
        // Returning true for the down event is what keeps the rest of the gesture, including
        // ACTION_UP, coming to this listener.
        return true;
    }
}
