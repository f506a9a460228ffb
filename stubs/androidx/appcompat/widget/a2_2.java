// Stand-in for a support library widget class whose static value the grid reads and does not use.
package androidx.appcompat.widget;

public final class a2_2 {
    public static final int a = 0;
}
