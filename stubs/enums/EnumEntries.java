/** kotlin.enums.EnumEntries under the made-up name enums.EnumEntries: a subtype of sd.b_2. */
package enums;

public interface EnumEntries<E extends Enum<E>> extends sd.b_2<E> {
    /** The entries of [values], in order (kotlin.enums.EnumEntriesKt.enumEntries). */
    static <E extends Enum<E>> EnumEntries<E> of(E[] values) {
        E[] copy = values.clone();
        final class Entries extends java.util.AbstractList<E> implements EnumEntries<E>, java.util.RandomAccess {
            @Override public E get(int index) { return copy[index]; }
            @Override public int size() { return copy.length; }
        }
        return new Entries();
    }
}
