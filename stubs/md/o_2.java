/** kotlin.collections.CollectionsKt (Iterables) statics under their obfuscated names. */
package md;

public final class o_2 {
    private o_2() {
    }

    /** Iterable.collectionSizeOrDefault(default) */
    public static int z0(Iterable<?> items, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
