// Stand-in for the builder of the ads protobuf message ch.
package com.google.android.gms.internal.ads;

public final class bh extends db2 {
    public bh(ch message) {
        super(message, m -> new ch((ch) m));
    }
}
