/*
 * ImmutableList backed by an array, holding its first length elements; EMPTY is the shared
 * zero-length instance. get checks the index against length and requires a non-null element.
 * copyInto copies that prefix into the caller's array, starting at index 0.
 */
package immutable;

import app.util2.Helpers;

import java.util.Objects;

public final class EmptyImmutableList extends ImmutableList {
    public static final EmptyImmutableList EMPTY = new EmptyImmutableList(new Object[0], 0);
    public final transient Object[] array;
    public final transient int length;

    /**
     * The array is kept by reference and not copied, so later writes to it show through this list.
     */
    public EmptyImmutableList(Object[] objArr, int length) {
        this.array = objArr;
        this.length = length;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        Object[] objArr2 = this.array;
        int length = this.length;
        System.arraycopy(objArr2, 0, objArr, 0, length);
        return length;
    }

    @Override
    public final int getEndIndex() {
        return this.length;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final Object[] getArray() {
        return this.array;
    }

    @Override
    public final Object get(int index) {
        Helpers.checkElementIndex(index, this.length);
        Object obj = this.array[index];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
