// Stand-in for the support library's PagerAdapter.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library, startUpdate and finishUpdate take no container.
 */
public abstract class PagerAdapter {
    public abstract void destroyItem(ViewGroup container, Object object);

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract void startUpdate();

    public abstract void finishUpdate();
}
