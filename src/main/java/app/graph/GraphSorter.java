/*
 * Holds four untyped fields whose contents depend on the constructor used. The no-argument
 * constructor builds an adjacency map, a list and a set that visit uses for a depth-first
 * topological sort that rejects cycles. The four-argument constructor stores values that f casts
 * back to their types and writes into the message it is given.
 */
package app.graph;

import com.google.android.gms.internal.ads.ah;
import com.google.android.gms.internal.ads.ai;
import com.google.android.gms.internal.ads.aj;
import com.google.android.gms.internal.ads.bh;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.db2;
import com.google.android.gms.internal.ads.tg;
import com.google.android.gms.internal.ads.th;
import com.google.android.gms.internal.ads.uh;
import com.google.android.gms.internal.ads.zh;

import pool.SimpleObjectPool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

import androidx.collection.ArrayMap;

public final class GraphSorter implements tg
{
    public final Object pool;
    public final Object adjacency;
    public final Object sorted;
    public final Serializable visiting;

    public GraphSorter(ah type, String name, aj status, String detail) {
        pool = type;
        adjacency = name;
        sorted = status;
        visiting = detail;
    }

    /**
     * Adjacency maps each node to an ArrayList of the nodes it depends on; visit reads it through
     * that cast.
     */
    public GraphSorter() {
        this.pool = new SimpleObjectPool(10);
        this.adjacency = new ArrayMap();
        this.sorted = new ArrayList();
        this.visiting = new HashSet();
    }

    // depth-first visit that appends a node only after all of its dependencies
    public final void visit(Object obj, ArrayList sorted, HashSet hashSet) {

        // A node already in sorted was fully handled by an earlier path, so diamonds are visited
        // once.
        if (sorted.contains(obj)) {
            return;

        } else if (hashSet.contains(obj)) {
            // Meeting a node still on the current path means a cycle, for example A to B to A.
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        hashSet.add(obj);
        // A node with no entry in the map is treated as having no dependencies.
        ArrayList neighbors = (ArrayList) ((ArrayMap) adjacency).getOrDefault(obj, null);
        if (neighbors != null) {
            int len = neighbors.size();
            for (int i = 0; i < len; i++) {
                visit(neighbors.get(i), sorted, hashSet);
            }
        }
        // Removing the node after its children keeps hashSet to the current path only, so a node
        // seen again on another branch is not mistaken for a cycle.
        hashSet.remove(obj);
        // Appending after the children puts dependencies first: with A needing B and B needing C,
        // visiting A appends C, then B, then A.
        sorted.add(obj);
    }


    /**
     * Writes the stored type through ch.B into the object from y(), stores that result with ai.H,
     * adds name and status through uh.A and uh.B on the object from z() passed to message.j, and
     * sets detail with ai.D.
     */
    @Override
    public final void f(zh message) {
        ah type = ((ah) pool);
        String name = (String) adjacency;
        aj status = (aj) sorted;
        String detail = (String) visiting;
        db2 builder = ((bh) ((ai) message.b).y().h());
        builder.h();

        ch.B((ch) builder.b, type);
        message.h();
        ai.H((ai) message.b, (ch) builder.f());
        th entry = ((th) ((ai) message.b).z().h());
        entry.h();
        uh.A((uh) entry.b, name);
        entry.h();
        uh.B((uh) entry.b, status);
        message.j(entry);
        message.h();
        ai.D((ai) message.b, detail);
    }
}
