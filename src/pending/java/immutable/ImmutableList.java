/*
 * Base for read-only, random-access lists. Subclasses supply size and get, and the mutating List
 * methods overridden here throw UnsupportedOperationException. Search, equality, hashing and
 * copying are all built on size and get. Iteration goes through ImmutableListIterator, with one
 * shared iterator for empty lists. subList returns this list, the shared empty list, or an
 * ImmutableSubList view over this one.
 */
package immutable;

import app.util2.Helpers;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    /**
     * Shared by every empty list; with zero elements, hasNext and hasPrevious are both false, so
     * its cursor can never move.
     */
    public static final ImmutableListIterator EMPTY_ITERATOR =
            new ImmutableListIterator(EmptyImmutableList.EMPTY, 0);

    @Override
    public final void add(int index, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int copyInto(Object[] objArr) {
        // The caller must pass an array of at least size slots. The return value is the number of
        // elements written.
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        ListIterator<?> listIterator;
        Iterator<?> it;
        int size;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List<?> list = (List) obj;
        size = size();
        if (size != list.size()) {
            return false;
        }
        // Random-access lists are compared index by index. Other lists are walked with iterators
        // and must run out at the same time. Two elements match when they are identical or when
        // this list's element equals the other's, so a null here only matches a null there.
        if (obj instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                Object obj2 = get(i);
                Object obj3 = list.get(i);
                if (obj2 != obj3 && (obj2 == null || !obj2.equals(obj3))) {
                    return false;
                }
            }
            return true;
        }
        listIterator = listIterator(0);
        it = list.iterator();
        while (true) {
            if (listIterator.hasNext()) {
                if (!it.hasNext()) {
                    return false;
                }
                Object next = listIterator.next();
                Object next2 = it.next();
                if (next != next2) {
                    if (next == null) {
                        return false;
                    }
                    if (next.equals(next2)) {
                        continue;
                    }
                    return false;
                }
            } else {
                break;
            }
        }
        return !it.hasNext();
    }

    @Override
    public final int hashCode() {
        int size;
        // Uses the List.hashCode formula: start at 1, then for each element multiply by 31 and add
        // its hash. For elements with hashes 2 and 3 this gives (31 + 2) * 31 + 3 = 1026. Elements
        // must be non-null, because hashCode is called on them directly.
        size = size();
        int hash = 1;
        for (int i = 0; i < size; i++) {
            hash = (hash * 31) + get(i).hashCode();
        }
        return hash;
    }

    @Override
    public final int indexOf(Object obj) {
        // A null query returns -1 at once, so null is never found.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public final ImmutableListIterator listIterator(int index) {
        int size = size();
        // An index equal to size is allowed and places the iterator after the last element.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(Helpers.indexErrorMessage(index, size, "index"));
        }
        return isEmpty() ? EMPTY_ITERATOR : new ImmutableListIterator(this, index);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        Helpers.checkBoundsInRange(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // A full range returns this list, an empty range returns the shared empty list, and
        // anything else returns a view offset into this list. For a list of size 10, subList(2, 5)
        // gives a view of length 3 at offset 2.
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return EmptyImmutableList.EMPTY;
        }
        return new ImmutableSubList(this, fromIndex, length);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }
}
