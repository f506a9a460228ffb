// Stand-in for the ads SDK's full-screen content callback (obfuscated name): each event is a no-op until overridden.
package androidx.activity.result;

public abstract class c_2 {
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
