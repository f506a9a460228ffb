// Stand-in for the support library's Fragment.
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

public class Fragment {
    /** The arguments. */
    public Bundle mArguments;
    /** Has an options menu. */
    public boolean mHasMenu;
    /** Set by each lifecycle call of this base class. */
    public boolean mCalled;
    /** The host, null until the fragment is added. */
    public FragmentActivity.HostCallbacks mHost;
    public int mFragmentId = View.NO_ID;
    public View mView;

    /** Called with the attributes of a {@code <fragment>} tag before it is added. */
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void onOptionsItemSelected(MenuItem item) {
    }

    public void onDestroyOptionsMenu() {
    }

    public void onResume() {
        mCalled = true;
    }

    /** True when back was handled here. */
    public boolean onBackPressed() {
        return false;
    }

    public final Context getContext() {
        return mHost == null ? null : mHost.activity;
    }

    public final FragmentActivity getActivity() {
        return mHost == null ? null : mHost.activity;
    }

    public final Resources getResources() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return mHost.activity.getResources();
    }

    public final boolean isAdded() {
        return mHost != null;
    }

    public final boolean isHidden() {
        return false;
    }
}
