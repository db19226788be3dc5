// Made-up name of kotlin.collections.ArraysKt as DeckListReset calls it: asList = the array as a list (ArraysKt.asList).
package collections;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static <T> java.util.List<T> asList(T[] array) {
        return kotlin.collections.ArraysKt.asList(array);
    }
}
