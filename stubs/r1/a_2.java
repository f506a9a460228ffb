// Stand-in for the support library's PagerAdapter (obfuscated member names as the app calls them).
package r1;

import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
    /** destroyItem. */
    public abstract void a(ViewGroup container, Object object);

    /** getCount. */
    public abstract int b();

    /** instantiateItem. */
    public abstract Object c(ViewGroup container, int position);

    /** isViewFromObject. */
    public abstract boolean d(View view, Object object);

    /** startUpdate. */
    public abstract void e();

    /** finishUpdate. */
    public abstract void f();
}
