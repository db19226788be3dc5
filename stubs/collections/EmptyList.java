/** kotlin.collections.EmptyList under the made-up name collections.EmptyList: holder of the real empty list, as md.s_2 (the real object is internal). */
package collections;

public final class EmptyList {
    private EmptyList() {
    }

    /** EmptyList (emptyList()) */
    public static final java.util.List INSTANCE = md.s_2.X;
}
