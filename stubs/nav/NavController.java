// Stand-in for Navigation's NavController: a back stack of fragment destinations shown in the
// navigation host's container, with destination listeners and deep-link extras.
package nav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NavController {
    static final String KEY_DEEP_LINK_IDS = "android-support-nav:controller:deepLinkIds";
    static final String KEY_DEEP_LINK_ARGS = "android-support-nav:controller:deepLinkArgs";
    static final String KEY_DEEP_LINK_EXTRAS = "android-support-nav:controller:deepLinkExtras";

    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments);
    }

    /** One destination on the back stack, with its arguments and fragment. */
    public static final class Entry {
        public final NavDestination destination;
        public final Bundle arguments;
        public final Fragment fragment;

        Entry(NavDestination destination, Bundle arguments, Fragment fragment) {
            this.destination = destination;
            this.arguments = arguments;
            this.fragment = fragment;
        }
    }

    public final Activity activity;
    public NavGraph graph;
    public boolean deepLinkHandled;
    public final ArrayDeque<Entry> backQueue = new ArrayDeque<>();
    private final List<OnDestinationChangedListener> listeners = new ArrayList<>();
    private ViewGroup container;
    private FragmentManager fragmentManager;

    public NavController(Activity activity) {
        this.activity = activity;
    }

    public NavGraph getGraph() {
        if (graph == null) {
            throw new IllegalStateException("You must call setGraph() before calling getGraph()");
        }
        return graph;
    }

    /** Sets the graph and shows the stack the activity's deep-link extras name, or the start. */
    public void setGraph(NavGraph graph, ViewGroup container, FragmentManager fragmentManager) {
        // The library ignores neither the intent's task flags nor the graph's own deep links, but
        // this stub does both: with no deep-link ids it goes straight to the start destination.
        this.graph = graph;
        this.container = container;
        this.fragmentManager = fragmentManager;
        Intent intent = activity.getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        int[] ids = extras != null ? extras.getIntArray(KEY_DEEP_LINK_IDS) : null;
        if (ids == null || ids.length == 0) {
            navigate(graph.startDestinationId, null, null);
            return;
        }
        ArrayList<Bundle> argsList = extras.getParcelableArrayList(KEY_DEEP_LINK_ARGS);
        Bundle deepLinkExtras = extras.getBundle(KEY_DEEP_LINK_EXTRAS);
        for (int i = 0; i < ids.length; i++) {
            Bundle args = new Bundle();
            if (deepLinkExtras != null) {
                args.putAll(deepLinkExtras);
            }
            if (argsList != null && argsList.get(i) != null) {
                args.putAll(argsList.get(i));
            }
            NavDestination node = findDestination(graph, ids[i]);
            if (node instanceof NavGraph) {
                node = NavGraph.Companion.findStartDestination((NavGraph) node);
            }
            if (node != null && node != getCurrentDestination()) {
                navigate(node.id, args, null);
            }
        }
        deepLinkHandled = true;
    }

    public NavDestination getCurrentDestination() {
        Entry top = backQueue.peekLast();
        return top == null ? null : top.destination;
    }

    public int getBackStackDestinationCount() {
        return backQueue.size();
    }

    public static NavDestination findDestination(NavGraph graph, int id) {
        return graph.id == id ? graph : graph.findNode(id);
    }

    public void addOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.add(listener);
        Entry top = backQueue.peekLast();
        if (top != null) {
            listener.onDestinationChanged(this, top.destination, top.arguments);
        }
    }

    public void removeOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.remove(listener);
    }

    /** Shows the destination (a graph: its start) with these arguments on top of the stack. */
    public void navigate(int id, Bundle args, Object navOptions) {
        // Here navOptions is ignored and only destination ids are looked up, while the library
        // first tries an action of the current destination and applies pop-up-to, single-top and
        // animation options.
        NavDestination node = findDestination(getGraph(), id);
        if (node == null) {
            throw new IllegalArgumentException("Navigation destination "
                    + activity.getResources().getResourceName(id) + " is unknown to this NavController");
        }
        if (node instanceof NavGraph) {
            node = NavGraph.Companion.findStartDestination((NavGraph) node);
        }
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(node.className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + node.className, e);
        }
        fragment.mArguments = args;
        Entry top = backQueue.peekLast();
        if (top != null) {
            fragmentManager.destroyView(top.fragment);
        }
        fragmentManager.add(fragment, View.NO_ID);
        Entry entry = new Entry(node, args, fragment);
        backQueue.add(entry);
        show(entry);
        dispatchOnDestinationChanged();
    }

    private void show(Entry entry) {
        container.removeAllViews();
        container.addView(fragmentManager.createView(entry.fragment, container));
        activity.invalidateOptionsMenu();
    }

    /** Pops the top destination; false when it is the only one. */
    public boolean popBackStack() {
        // The library's popBackStack() would also pop the last destination and leave the stack
        // empty; this stub keeps one.
        return backQueue.size() > 1
                && popBackStackInternal(getCurrentDestination().id, true, false)
                && dispatchOnDestinationChanged();
    }

    /** Pops the stack down to the destination, and it too when inclusive; false when it is not on the stack. */
    public boolean popBackStackInternal(int destinationId, boolean inclusive, boolean saveState) {
        // saveState is ignored: popped fragments are removed with no state kept for a later
        // restore, as the library would keep.
        boolean found = false;
        for (Iterator<Entry> it = backQueue.descendingIterator(); it.hasNext() && !found; ) {
            found = it.next().destination.id == destinationId;
        }
        if (!found) {
            return false;
        }
        boolean popped = false;
        while (true) {
            Entry top = backQueue.peekLast();
            if (top.destination.id == destinationId && !inclusive) {
                break;
            }
            fragmentManager.remove(backQueue.removeLast().fragment);
            popped = true;
            if (top.destination.id == destinationId || backQueue.isEmpty()) {
                break;
            }
        }
        if (!backQueue.isEmpty()) {
            show(backQueue.peekLast());
        }
        return popped;
    }

    /** Tells the listeners the current destination; false when there is none. */
    public boolean dispatchOnDestinationChanged() {
        Entry top = backQueue.peekLast();
        if (top == null) {
            return false;
        }
        for (OnDestinationChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDestinationChanged(this, top.destination, top.arguments);
        }
        return true;
    }
}
