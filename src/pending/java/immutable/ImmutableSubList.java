/*
 * Read-only window over a parent list: length elements starting at offset, sharing the parent's
 * backing array. Offsets add up through nested views, because getOffset and getEndIndex include
 * the parent's own offset. subList is forwarded to the parent with shifted bounds, so a view of a
 * view still points at the original parent.
 */
package immutable;

import app.util2.Helpers;

public final class ImmutableSubList extends ImmutableList {
    public final transient int length;
    public final transient int offset;
    public final ImmutableList parent;

    public ImmutableSubList(ImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int getEndIndex() {
        return parent.getOffset() + offset + length;
    }

    @Override
    public final int getOffset() {
        return parent.getOffset() + offset;
    }

    @Override
    public final Object[] getArray() {
        return parent.getArray();
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        Helpers.checkBoundsInRange(fromIndex, toIndex, length);
        int offset = this.offset;
        return parent.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public final Object get(int index) {
        Helpers.checkElementIndex(index, length);
        // For example, index 1 in a view at offset 4 reads element 5 of the parent.
        return parent.get(index + offset);
    }

    @Override
    public final int size() {
        return length;
    }
}
