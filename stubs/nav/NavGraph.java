// Stand-in for Navigation's NavGraph: the destinations of a <navigation> resource and its start.
package nav;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.ArrayList;
import java.util.List;

public class NavGraph extends NavDestination {
    public static final Companion Companion = new Companion();
    public int startDestinationId;
    public final List<NavDestination> nodes = new ArrayList<>();

    public NavGraph(int id) {
        super(id, null, null);
    }

    public static final class Companion {
        /** The start destination, going down through nested graphs. */
        public NavDestination findStartDestination(NavGraph graph) {
            NavDestination node = graph.findNode(graph.startDestinationId);
            while (node instanceof NavGraph) {
                node = ((NavGraph) node).findNode(((NavGraph) node).startDestinationId);
            }
            return node;
        }
    }

    public NavDestination findNode(int id) {
        // Only direct children are searched; the library's findNode goes on to the parent graph.
        for (NavDestination node : nodes) {
            if (node.id == id) {
                return node;
            }
        }
        return null;
    }

    /** The graph declares no deep links, so no intent matches one. */
    public DestinationArgs matchDeepLink(IntentDeepLinkRequest request) {
        return null;
    }

    /** Reads a graph resource: a <navigation> with <fragment> children. */
    public static NavGraph inflate(Context context, int resId) {
        // Unlike Navigation's inflater, every tag but <navigation> becomes a plain destination, so
        // <argument>, <action> and <deepLink> children are added as nodes, and a nested
        // <navigation> starts a new graph that replaces the one being filled.
        try (XmlResourceParser parser = context.getResources().getXml(resId)) {
            NavGraph graph = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlResourceParser.START_TAG) {
                    continue;
                }
                int id = 0;
                int start = 0;
                String name = null;
                CharSequence label = null;
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    switch (parser.getAttributeName(i)) {
                        case "id":
                            id = parser.getAttributeResourceValue(i, 0);
                            break;
                        case "startDestination":
                            start = parser.getAttributeResourceValue(i, 0);
                            break;
                        case "name":
                            name = parser.getAttributeValue(i);
                            break;
                        case "label":
                            int labelRes = parser.getAttributeResourceValue(i, 0);
                            label = labelRes != 0 ? context.getText(labelRes) : parser.getAttributeValue(i);
                            break;
                        default:
                            break;
                    }
                }
                if ("navigation".equals(parser.getName())) {
                    graph = new NavGraph(id);
                    graph.startDestinationId = start;
                } else {
                    NavDestination node = new NavDestination(id, label, name);
                    node.parent = graph;
                    graph.nodes.add(node);
                }
            }
            return graph;
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + resId, e);
        }
    }
}
