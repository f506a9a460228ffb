// Stand-in for an ads protobuf sub message holding one enum value.
package com.google.android.gms.internal.ads;

public final class ch {
    public ah type;

    public ch() {
    }

    ch(ch other) {
        this.type = other.type;
    }

    public static void B(ch message, ah value) {
        message.type = value;
    }

    /** A builder that starts from this message. */
    public db2 h() {
        return new bh(this);
    }
}
