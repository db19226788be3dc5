/** kotlin.collections.CollectionsKt (addAll, shuffled, take) under the made-up name md.ListOperations. */
package md;

import java.util.Collection;
import java.util.List;

public final class ListOperations {
    private ListOperations() {
    }

    /** MutableCollection.addAll(array) */
    public static <T> boolean addAll(Collection<? super T> target, T[] elements) {
        return kotlin.collections.CollectionsKt.addAll(target, elements);
    }

    /** Iterable.shuffled() */
    public static <T> List<T> shuffled(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.shuffled(items);
    }

    /** Iterable.take(n) */
    public static <T> List<T> take(Iterable<? extends T> items, int n) {
        return kotlin.collections.CollectionsKt.take(items, n);
    }
}
