/** kotlin.collections.ArraysKt (toSet) under the made-up name md.ArraysKt. */
package md;

import java.util.Set;

public final class ArraysKt {
    private ArraysKt() {
    }

    /** Array.toSet() */
    public static <T> Set<T> toSet(T[] array) {
        return kotlin.collections.ArraysKt.toSet(array);
    }
}
