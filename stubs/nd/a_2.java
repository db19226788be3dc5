/** kotlin.collections.builders.ListBuilder.Itr (a ListIterator) under its obfuscated name. */
package nd;

public interface a_2<E> extends java.util.ListIterator<E> {
}
