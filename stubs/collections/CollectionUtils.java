// Made-up name of R8-merged Kotlin stdlib helpers: roundToInt = kotlin.math.roundToInt, singletonList = kotlin.collections.listOf(element),
// getLastIndex = kotlin.collections.lastIndex.
package collections;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int roundToInt(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }

    public static <T> java.util.List<T> singletonList(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    public static int getLastIndex(java.util.List<?> list) {
        return kotlin.collections.CollectionsKt.getLastIndex(list);
    }
}
