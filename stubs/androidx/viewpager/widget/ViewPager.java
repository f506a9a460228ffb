// Stand-in for the support library's ViewPager: one page shown at a time, the pages beside it kept,
// a horizontal swipe moving to the next or previous page.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Pages are never scrolled. populate keeps pages within one of the current page and makes every
 * other child invisible. A released drag longer than the touch slop turns exactly one page, with
 * no velocity check and no animation.
 */
public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled();

        void onPageScrollStateChanged();

        void onPageSelected(int position);
    }

    public List<OnPageChangeListener> mOnPageChangeListeners;
    private PagerAdapter adapter;
    private int current;
    private final SparseArray<Object> pages = new SparseArray<>();
    private final int touchSlop;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        // A null adapter throws in populate here, while the library accepts null to clear the
        // pager.
        this.adapter = adapter;
        current = 0;
        populate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) {
            return;
        }
        current = item;
        populate();
        if (mOnPageChangeListeners != null) {
            // Each listener gets onPageScrollStateChanged and then onPageSelected. These take no
            // arguments here, and onPageScrolled is never called, unlike in the library.
            for (OnPageChangeListener listener : mOnPageChangeListeners) {
                listener.onPageScrollStateChanged();
                listener.onPageSelected(item);
            }
        }
    }

    /** Keeps the current page and its neighbours, the current one on show. */
    private void populate() {
        adapter.startUpdate();
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (Math.abs(pages.keyAt(i) - current) > 1) {
                adapter.destroyItem(this, pages.valueAt(i));
                pages.removeAt(i);
            }
        }
        for (int position = current - 1; position <= current + 1; position++) {
            if (position >= 0 && position < adapter.getCount() && pages.get(position) == null) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(adapter.isViewFromObject(child, pages.get(current)) ? VISIBLE : INVISIBLE);
        }
        adapter.finishUpdate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > touchSlop) {
                setCurrentItem(current + (dx < 0 ? 1 : -1));
            }
        }
        return true;
    }
}
