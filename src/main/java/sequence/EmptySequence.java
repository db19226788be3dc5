/*
 * Shared empty sequence whose iteration yields nothing. drop and take return the same INSTANCE for
 * any n, including negative values, because n is never read.
 */
package sequence;

import java.util.Iterator;

import md.EmptyIterator;

public final class EmptySequence implements Sequence2, IndexedSequence {

    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Sequence2 drop(final int n) {
        return EmptySequence.INSTANCE;
    }

    @Override
    public final Sequence2 take(final int n) {
        return EmptySequence.INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
