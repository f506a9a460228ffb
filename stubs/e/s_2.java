// Stand-in for a support library compat class whose nested state type the grid reads and does not use.
package e;

public final class s_2 {
    public static final class a_2 {
    }
}
