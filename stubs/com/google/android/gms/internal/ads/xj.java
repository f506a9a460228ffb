// Stand-in for an ads SDK flag (obfuscated name): a named value, changed by writing value.
package com.google.android.gms.internal.ads;

public final class xj {
    public final String name;
    public Object value;

    public xj(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object d() {
        return value;
    }
}
