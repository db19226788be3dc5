/** kotlin.enums.EnumEntries under its obfuscated name; of() gives an enum's values() as its entries, in order. */
package sd;

public interface b_2<E extends Enum<E>> extends kotlin.enums.EnumEntries<E> {
    /** The entries of [values] (what kotlin.enums.EnumEntriesKt.enumEntries makes of an enum's values()). */
    static <E extends Enum<E>> b_2<E> of(E[] values) {
        return new Entries<>(values.clone());
    }

    /** A read-only list over the values. */
    final class Entries<E extends Enum<E>> extends java.util.AbstractList<E> implements b_2<E>, java.util.RandomAccess {
        private final E[] values;

        Entries(E[] values) { this.values = values; }

        @Override public E get(int index) { return values[index]; }

        @Override public int size() { return values.length; }
    }
}
