/** kotlin.collections.EmptyIterator under the made-up name md.EmptyIterator: holder of the real empty iterator. */
package md;

public final class EmptyIterator {
    private EmptyIterator() {
    }

    public static final java.util.ListIterator INSTANCE = kotlin.collections.EmptyIterator.INSTANCE;
}
