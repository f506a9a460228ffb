// Stand-in for the Kotlin collections helper the navigation code calls.
package lists;

import java.util.List;

public final class ListUtils {
    public static int lastIndex(List<?> list) {
        return list.size() - 1;
    }
}
