/*
 * Two-way cursor over an ImmutableList, reading elements through the list's get. The cursor index
 * sits between elements: next returns the element at the index and then advances, while previous
 * steps back and then returns. Size is captured once at construction, and add and set throw
 * UnsupportedOperationException.
 */
package immutable;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o0_2;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import app.util2.Helpers;

public final class ImmutableListIterator extends o0_2 implements ListIterator {
    public final int size;
    public int index;
    public final ImmutableList list;

    public ImmutableListIterator(ImmutableList list, int index) {
        super(3);
        this.list = list;
        int size = list.size();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(Helpers.indexErrorMessage(index, size, "index"));
        }
        this.size = size;
        this.index = index;
    }

    @Override
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }

    public final Object getElement(int i) {
        return list.get(i);
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // On a two-element list starting at index 0, next returns element 0 and leaves the
            // index at 1. After that, nextIndex returns 1 and previousIndex returns 0.
            return getElement(index++);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return getElement(--index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return index - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
