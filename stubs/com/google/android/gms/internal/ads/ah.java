// Stand-in for a protobuf enum of the ads library: a value known by its number.
package com.google.android.gms.internal.ads;

public final class ah {
    public final int number;

    public ah(int number) {
        this.number = number;
    }
}
