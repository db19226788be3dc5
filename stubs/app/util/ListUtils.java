// Made-up name of R8-merged kotlin.collections helpers: mutableCopy = CollectionsKt.toMutableList.
package app.util;

public final class ListUtils {
    private ListUtils() {
    }

    public static <T> java.util.List<T> mutableCopy(java.util.Collection<? extends T> items) {
        return kotlin.collections.CollectionsKt.toMutableList(items);
    }
}
