// Stand-in for the Kotlin runtime's null checks that compiled Kotlin code calls.
package checks;

public final class Intrinsics {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * The message names only the parameter, not the calling method as the Kotlin runtime's message
     * does.
     */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
