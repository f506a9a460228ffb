// Stand-in for the support library's Fragment (obfuscated member names as the app calls them).
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class o_2 {
    /** The arguments. */
    public Bundle f_4;
    /** Has an options menu. */
    public boolean C;
    /** Set by each lifecycle call of this base class. */
    public boolean E;
    /** The host, null until the fragment is added. */
    public FragmentActivity.HostCallbacks t;
    public int mFragmentId = View.NO_ID;
    public View mView;

    /** Called with the attributes of a {@code <fragment>} tag before it is added. */
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
    }

    /** onCreate. */
    public void x(Bundle savedInstanceState) {
        E = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    /** onOptionsItemSelected. */
    public void F(MenuItem item) {
    }

    /** onDestroyOptionsMenu. */
    public void G() {
    }

    /** onResume. */
    public void I() {
        E = true;
    }

    /** True when back was handled here. */
    public boolean onBackPressed() {
        return false;
    }

    /** getContext. */
    public final Context i() {
        return t == null ? null : t.activity;
    }

    /** getActivity. */
    public final FragmentActivity g() {
        return t == null ? null : t.activity;
    }

    /** requireContext().getResources(). */
    public final Resources m() {
        if (t == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return t.activity.getResources();
    }

    /** isAdded. */
    public final boolean p() {
        return t != null;
    }

    /** isHidden. */
    public final boolean q() {
        return false;
    }
}
