// Stand-in for Play-services ads' FullScreenContentCallback: each event is a no-op until overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /** Clicked. */
    public void b() {
    }

    /** Dismissed. */
    public void c() {
    }

    /** Failed to show. */
    public void e() {
    }

    /** Impression recorded. */
    public void f() {
    }

    /** Shown. */
    public void h() {
    }
}
