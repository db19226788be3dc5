/** kotlin.collections.CollectionsKt (listOf) under the made-up name be.CollectionFactory. */
package be;

import java.util.List;

public final class CollectionFactory {
    private CollectionFactory() {
    }

    /** kotlin.collections.listOf(element) */
    public static <T> List<T> listOf(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
