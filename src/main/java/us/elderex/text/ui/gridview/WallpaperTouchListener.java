package us.elderex.text.ui.gridview;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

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
            callback.adapter.context.getString(R.string.note_permission_required);
        }
        return true;
    }
}
