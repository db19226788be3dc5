/** kotlin.collections.EmptyList under its obfuscated name: holder of the real empty list (the real object is final). */
package md;

public final class s_2 {
    private s_2() {
    }

    /** EmptyList (emptyList()) */
    public static final java.util.List X = kotlin.collections.CollectionsKt.emptyList();
}
