/*
 * Touch handler for a loaded cell image that, on release, opens the slide pager at the callback's
 * position, using the adapter's activity.
 */
package us.elderex.text.ui.gridview;

import android.view.MotionEvent;
import android.view.View;

import app.ads.ContentActions;

import us.elderex.text.R;
import us.elderex.text.ui.gridview.ImageGridFragment.GridAdapter.ImageCallback;

public class PageOpenTouchListener implements View.OnTouchListener {
    public final ImageCallback callback;

    public PageOpenTouchListener(ImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ContentActions.showSlidePager(callback.adapter.activity, callback.position, R.id.nav_pager);
        }
        // Consuming the down event keeps the release flowing to this method.
        return true;
    }
}
