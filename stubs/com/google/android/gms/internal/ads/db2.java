// Stand-in for the protobuf-lite message builder base: holds the message being built and copies it before writing.
package com.google.android.gms.internal.ads;

import java.util.function.UnaryOperator;

public abstract class db2 {
    /** The message being built. */
    public Object b;
    private final UnaryOperator<Object> copier;
    /** True while b may also be seen elsewhere (the source message or a built result). */
    private boolean shared = true;

    protected db2(Object message, UnaryOperator<Object> copier) {
        this.b = message;
        this.copier = copier;
    }

    /** Copy-on-write: called before each write, so a shared message is replaced by a private copy. */
    public final void h() {
        if (shared) {
            b = copier.apply(b);
            shared = false;
        }
    }

    /** Builds: returns the message; later writes go to a copy. */
    public final Object f() {
        shared = true;
        return b;
    }
}
