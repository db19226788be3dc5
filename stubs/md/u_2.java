/** kotlin.collections.EmptySet under its obfuscated name: holder of the real empty set (the real object is final). */
package md;

public final class u_2 {
    private u_2() {
    }

    /** EmptySet (emptySet()) */
    public static final java.util.Set X = kotlin.collections.SetsKt.emptySet();
}
