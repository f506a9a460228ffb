// Stand-in for Navigation's NavDeepLinkBuilder: an intent that opens the activity on a given stack of
// destinations, started as a new task.
package nav;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class NavDeepLinkBuilder {
    public final Context context;
    public final Intent intent;
    public NavGraph graph;
    public final List<PendingDestination> destinations = new ArrayList<>();

    public static final class PendingDestination {
        public final int destinationId;
        public final Bundle arguments;

        public PendingDestination(int destinationId, Bundle arguments) {
            this.destinationId = destinationId;
            this.arguments = arguments;
        }
    }

    public NavDeepLinkBuilder(NavController controller) {
        context = controller.activity;
        intent = new Intent(context, context.getClass());
        graph = controller.graph;
    }

    public void verifyAllDestinations() {
        for (PendingDestination destination : destinations) {
            if (NavController.findDestination(graph, destination.destinationId) == null) {
                throw new IllegalArgumentException("Navigation destination "
                        + context.getResources().getResourceName(destination.destinationId)
                        + " cannot be found in the navigation graph " + graph);
            }
        }
    }

    /** The ids (graph first) and arguments go into the intent as the deep-link extras. */
    public TaskStackBuilder createTaskStackBuilder() {
        // With no destinations this stub still builds an intent with an empty id array, where the
        // library throws IllegalStateException.
        verifyAllDestinations();
        ArrayList<Integer> ids = new ArrayList<>();
        ArrayList<Bundle> args = new ArrayList<>();
        for (PendingDestination destination : destinations) {
            // Only the root graph's id goes before the first destination, where the library adds
            // the id of every enclosing graph.
            if (ids.isEmpty() && destination.destinationId != graph.id) {
                ids.add(graph.id);
                args.add(destination.arguments);
            }
            ids.add(destination.destinationId);
            args.add(destination.arguments);
        }
        int[] idArray = new int[ids.size()];
        for (int i = 0; i < idArray.length; i++) {
            idArray[i] = ids.get(i);
        }
        intent.putExtra(NavController.KEY_DEEP_LINK_IDS, idArray);
        intent.putParcelableArrayListExtra(NavController.KEY_DEEP_LINK_ARGS, args);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return TaskStackBuilder.create(context).addNextIntentWithParentStack(new Intent(intent));
    }
}
