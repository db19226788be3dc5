/** kotlin.collections.CollectionsKt (listOf) under the made-up name md.CollectionsKt. */
package md;

import java.util.List;

public final class CollectionsKt {
    private CollectionsKt() {
    }

    /** listOf(vararg elements) */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
