// Made-up name of R8-merged kotlin.collections helpers: lastIndex = CollectionsKt.getLastIndex; sentenceCount is the same outline as StepCallbackRef names it.
package app.util;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int lastIndex(java.util.List<?> list) {
        return kotlin.collections.CollectionsKt.getLastIndex(list);
    }

    public static int sentenceCount(java.util.List<?> list) {
        return kotlin.collections.CollectionsKt.getLastIndex(list);
    }
}
