/** kotlin.collections.ArraysKt (toList) under the made-up name md.ArrayConversions. */
package md;

import java.util.List;

public final class ArrayConversions {
    private ArrayConversions() {
    }

    /** Array.toList() */
    public static <T> List<T> toList(T[] array) {
        return kotlin.collections.ArraysKt.toList(array);
    }
}
