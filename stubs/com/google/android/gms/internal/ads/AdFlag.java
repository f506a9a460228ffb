// Stand-in for an ads SDK setting: a named value, changed by writing value.
package com.google.android.gms.internal.ads;

public final class AdFlag {
    public final String name;
    public Object value;

    public AdFlag(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
