// Stand-in for the support library's DrawerLayout: a frame whose start-edge child is the drawer,
// hidden until opened.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Opens and closes the start drawer by visibility alone, without the sliding or swipe gesture of
 * AndroidX's DrawerLayout.
 */
public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View drawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (gravity != LayoutParams.UNSPECIFIED_GRAVITY
                    && (gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.START) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        closeDrawers(false);
    }

    public void open() {
        drawer().setVisibility(VISIBLE);
    }

    public void closeDrawers(boolean animate) {
        drawer().setVisibility(GONE);
    }
}
