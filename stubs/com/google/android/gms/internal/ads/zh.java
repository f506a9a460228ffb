// Stand-in for the builder of the ads protobuf message ai.
package com.google.android.gms.internal.ads;

public final class zh extends db2 {
    public zh() {
        this(new ai());
    }

    public zh(ai message) {
        super(message, m -> new ai((ai) m));
    }

    /** Adds the entry that the given builder holds. */
    public void j(th entry) {
        h();
        ((ai) b).entries.add((uh) entry.f());
    }
}
