// Stand-in for a support library compat class whose static state the grid reads and does not use.
package e;

public final class f_2 {
    public static final s_2.a_2 a = new s_2.a_2();
}
