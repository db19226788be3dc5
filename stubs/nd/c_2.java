/** kotlin.collections.builders.ListBuilder under its obfuscated name (the real one is final): a mutable list that build() makes read-only. */
package nd;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.RandomAccess;

public final class c_2<E> extends AbstractList<E> implements RandomAccess {
    private final ArrayList<E> items = new ArrayList<>();
    private boolean built;

    public c_2() {
    }

    /** ListBuilder.build() */
    public c_2<E> build() {
        // A second build() just returns this here, unlike Kotlin's ListBuilder, which throws on an
        // already built list.
        built = true;
        return this;
    }

    private void check() {
        if (built) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int index, E element) {
        check();
        return items.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        check();
        modCount++;
        items.add(index, element);
    }

    @Override
    public E remove(int index) {
        check();
        modCount++;
        return items.remove(index);
    }
}
