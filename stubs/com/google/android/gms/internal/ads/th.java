// Stand-in for the builder of the ads protobuf entry message uh.
package com.google.android.gms.internal.ads;

public final class th extends db2 {
    public th(uh message) {
        super(message, m -> new uh((uh) m));
    }
}
