// Made-up name of androidx.compose.runtime.snapshots.SnapshotStateList as MoveItemAction types it (a final Kotlin class): a holder forwarding the list calls to the real one.
package app.photo.model;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class DeckRepository<T> extends java.util.AbstractList<T> implements java.util.RandomAccess {
    public final SnapshotStateList<T> list;

    public DeckRepository(SnapshotStateList<T> list) {
        this.list = list;
    }

    @Override public T get(int index) { return list.get(index); }
    @Override public int size() { return list.size(); }
    @Override public T set(int index, T element) { return list.set(index, element); }
    @Override public void add(int index, T element) { list.add(index, element); }
    @Override public T remove(int index) { return list.remove(index); }
    @Override public void clear() { list.clear(); }
    @Override public boolean addAll(java.util.Collection<? extends T> elements) { return list.addAll(elements); }

    /** The iterator as decompiled loops cast it (nd.a_2, a list iterator). */
    @Override public java.util.ListIterator<T> listIterator() {
        // The iterator works through this wrapper's get, set, add and remove, and since modCount
        // is never bumped it misses changes made outside it, unlike SnapshotStateList's iterator,
        // which throws ConcurrentModificationException.
        java.util.ListIterator<T> it = super.listIterator();
        return new nd.a_2<T>() {
            @Override public boolean hasNext() { return it.hasNext(); }
            @Override public T next() { return it.next(); }
            @Override public boolean hasPrevious() { return it.hasPrevious(); }
            @Override public T previous() { return it.previous(); }
            @Override public int nextIndex() { return it.nextIndex(); }
            @Override public int previousIndex() { return it.previousIndex(); }
            @Override public void remove() { it.remove(); }
            @Override public void set(T e) { it.set(e); }
            @Override public void add(T e) { it.add(e); }
        };
    }
}
