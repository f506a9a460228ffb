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
    public final List<o_2> fragments = new ArrayList<>();
    private final FragmentActivity.HostCallbacks host;

    FragmentManager(FragmentActivity.HostCallbacks host) {
        this.host = host;
    }

    public o_2 findFragmentById(int id) {
        for (o_2 fragment : fragments) {
            if (fragment.mFragmentId == id) {
                return fragment;
            }
        }
        return null;
    }

    /** Adds the fragment and runs its onCreate. */
    public void add(o_2 fragment, int id) {
        fragment.t = host;
        fragment.mFragmentId = id;
        fragments.add(fragment);
        fragment.x(null);
    }

    /** Creates the fragment's view in the container, and resumes it when the activity is resumed. */
    public View createView(o_2 fragment, ViewGroup container) {
        fragment.mView = fragment.onCreateView(LayoutInflater.from(host.activity), container, null);
        if (host.activity.resumed) {
            fragment.I();
        }
        return fragment.mView;
    }

    /** Takes the fragment's view away; it stays added, as one on the back stack does. */
    public void destroyView(o_2 fragment) {
        if (fragment.mView != null && fragment.C) {
            fragment.G();
        }
        fragment.mView = null;
    }

    public void remove(o_2 fragment) {
        destroyView(fragment);
        fragments.remove(fragment);
        fragment.t = null;
    }

    void dispatchResume() {
        for (o_2 fragment : new ArrayList<>(fragments)) {
            if (fragment.mView != null) {
                fragment.I();
            }
        }
    }

    /** Fragments with a menu and a view add their items. */
    void dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        for (o_2 fragment : new ArrayList<>(fragments)) {
            if (fragment.C && fragment.mView != null && !fragment.q()) {
                fragment.onCreateOptionsMenu(menu, inflater);
            }
        }
    }

    void dispatchOptionsItemSelected(MenuItem item) {
        for (o_2 fragment : new ArrayList<>(fragments)) {
            if (fragment.C && fragment.mView != null) {
                fragment.F(item);
            }
        }
    }

    boolean dispatchBackPressed() {
        for (o_2 fragment : new ArrayList<>(fragments)) {
            if (fragment.onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
