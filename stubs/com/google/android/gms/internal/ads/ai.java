// Stand-in for an ads protobuf message: a ch sub message, a list of uh entries and a string.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class ai {
    public ch sub = new ch();
    public final List<uh> entries;
    public String detail;

    public ai() {
        entries = new ArrayList<>();
    }

    ai(ai other) {
        this.sub = other.sub;
        this.entries = new ArrayList<>(other.entries);
        this.detail = other.detail;
    }

    /** The sub message (an empty one until set). */
    public ch y() {
        return sub;
    }

    /** An empty entry, to start a new one from. */
    public uh z() {
        return new uh();
    }

    public static void H(ai message, ch value) {
        message.sub = value;
    }

    public static void D(ai message, String value) {
        message.detail = value;
    }
}
