// Stand-in for an ads protobuf entry message: a name and an enum value.
package com.google.android.gms.internal.ads;

public final class uh {
    public String name;
    public aj status;

    public uh() {
    }

    uh(uh other) {
        this.name = other.name;
        this.status = other.status;
    }

    public static void A(uh message, String value) {
        message.name = value;
    }

    public static void B(uh message, aj value) {
        message.status = value;
    }

    /** A builder that starts from this message. */
    public db2 h() {
        return new th(this);
    }
}
