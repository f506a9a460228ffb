// Stand-in for Navigation's NavDestination: one node of the graph read from res/xml.
package nav;

import android.os.Bundle;

public class NavDestination {
    public final int id;
    public final CharSequence label;
    /** The fragment class a fragment destination shows. */
    public final String className;
    public NavGraph parent;

    public NavDestination(int id, CharSequence label, String className) {
        this.id = id;
        this.label = label;
        this.className = className;
    }

    /** A destination matched by a deep link, with the arguments the link gave. */
    public static final class DestinationArgs {
        public final NavDestination destination;
        public final Bundle matchingArgs;

        public DestinationArgs(NavDestination destination, Bundle matchingArgs) {
            this.destination = destination;
            this.matchingArgs = matchingArgs;
        }
    }

    /** The graph declares no default arguments, so these are the given ones. */
    public Bundle addInDefaultArgs(Bundle args) {
        return args == null ? new Bundle() : new Bundle(args);
    }
}
