// Stand-in for the ads library's interface of an object that writes its values into a message builder.
package com.google.android.gms.internal.ads;

public interface tg {
    void f(zh message);
}
