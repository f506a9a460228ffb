// Stand-in for the support library's FragmentManager: the fragments of one activity and their lifecycle.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public final List<Fragment> fragments = new ArrayList<>();
    private final FragmentActivity.HostCallbacks host;

    FragmentManager(FragmentActivity.HostCallbacks host) {
        this.host = host;
    }

    public Fragment findFragmentById(int id) {
        for (Fragment fragment : fragments) {
            if (fragment.mFragmentId == id) {
                return fragment;
            }
        }
        return null;
    }

    /** Adds the fragment and runs its onCreate. */
    public void add(Fragment fragment, int id) {
        fragment.mHost = host;
        fragment.mFragmentId = id;
        fragments.add(fragment);
        fragment.onCreate(null);
    }

    /** Creates the fragment's view in the container, and resumes it when the activity is resumed. */
    public View createView(Fragment fragment, ViewGroup container) {
        fragment.mView = fragment.onCreateView(LayoutInflater.from(host.activity), container, null);
        if (host.activity.resumed) {
            fragment.onResume();
        }
        return fragment.mView;
    }

    /** Takes the fragment's view away; it stays added, as one on the back stack does. */
    public void destroyView(Fragment fragment) {
        if (fragment.mView != null && fragment.mHasMenu) {
            fragment.onDestroyOptionsMenu();
        }
        fragment.mView = null;
    }

    public void remove(Fragment fragment) {
        destroyView(fragment);
        fragments.remove(fragment);
        fragment.mHost = null;
    }

    void dispatchResume() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragment.mView != null) {
                fragment.onResume();
            }
        }
    }

    /** Fragments with a menu and a view add their items. */
    void dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragment.mHasMenu && fragment.mView != null && !fragment.isHidden()) {
                fragment.onCreateOptionsMenu(menu, inflater);
            }
        }
    }

    void dispatchOptionsItemSelected(MenuItem item) {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragment.mHasMenu && fragment.mView != null) {
                fragment.onOptionsItemSelected(item);
            }
        }
    }

    boolean dispatchBackPressed() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragment.onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
