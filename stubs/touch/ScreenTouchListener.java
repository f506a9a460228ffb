// Stand-in for the pager image touch listener: a tap toggles the activity's full-screen mode.
package touch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class ScreenTouchListener implements View.OnTouchListener {
    private final Context context;

    public ScreenTouchListener(Context context) {
        this.context = context;
    }

    /** A swipe is taken over by the ViewPager, so only a tap reaches ACTION_UP here. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Context c = context;
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) {
                int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
                boolean full = (((Activity) c).getWindow().getAttributes().flags & flag) != 0;
                ((Activity) c).getWindow().setFlags(full ? 0 : flag, flag);
            }
        }
        return true;
    }
}
