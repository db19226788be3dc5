/** kotlin.collections.EmptyMap under its obfuscated name: holder of the real empty map (the real object is final). */
package md;

public final class t_2 {
    private t_2() {
    }

    /** EmptyMap (emptyMap()) */
    public static final java.util.Map X = kotlin.collections.MapsKt.emptyMap();
}
