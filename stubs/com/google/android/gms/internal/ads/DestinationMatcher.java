// Stand-in for Navigation UI's destination match: the destination or a graph holding it is one of the ids.
package com.google.android.gms.internal.ads;

import java.util.Set;

import nav.NavDestination;

public final class DestinationMatcher {
    public static boolean matchDestinations(NavDestination destination, Set<Integer> destinationIds) {
        for (NavDestination node = destination; node != null; node = node.parent) {
            if (destinationIds.contains(node.id)) {
                return true;
            }
        }
        return false;
    }
}
