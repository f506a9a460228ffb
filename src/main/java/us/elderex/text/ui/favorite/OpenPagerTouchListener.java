/*
 * Touch handler for a cell in the favorites grid: when the finger lifts, it opens the slide pager
 * at the cell's position, passing R.id.nav_fav_pager.
 */
package us.elderex.text.ui.favorite;

import android.view.MotionEvent;
import android.view.View;

import app.ads.ContentActions;

import us.elderex.text.R;

public final class OpenPagerTouchListener implements View.OnTouchListener {
    public final ImageGridFragment.GridAdapter.GridItemHandler holder;

    public OpenPagerTouchListener(ImageGridFragment.GridAdapter.GridItemHandler holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ContentActions.showSlidePager(holder.adapter.activity, holder.position, R.id.nav_fav_pager);
        }

        // Returning true for every event claims the gesture from its down event, so the up event
        // reaches this listener.
        return true;
    }
}
