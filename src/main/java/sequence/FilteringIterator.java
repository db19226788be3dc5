/*
 * Lazy iterator used by two sequence kinds. Type 0 serves a FilteredSequence and yields every
 * source element whose predicate result equals sendWhen. Type 1 serves a MappingSequence and
 * yields source elements only until the first one its transform rejects. A one-element lookahead
 * in nextItem uses state -1 (not computed), 1 (item ready) or 0 (finished), so hasNext can be
 * called repeatedly without consuming input.
 */
package sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilteringIterator implements Iterator, KMappedMarker {

    public final int type;
    public final Sequence2 sequence;
    public final Iterator iterator;
    /**
     * Once state is 0 it is never reset, so later hasNext calls return false without touching the
     * source again.
     */
    public int state;
    public Object nextItem;

    public FilteringIterator(FilteredSequence sequence) {
        this.type = 0;
        this.sequence = sequence;
        this.iterator = sequence.sequence.iterator();
        this.state = -1;
    }

    public FilteringIterator(MappingSequence sequence) {
        this.type = 1;
        this.sequence = sequence;
        this.iterator = sequence.source.iterator();
        this.state = -1;
    }

    /**
     * Pulls source elements until one passes. For source [2, 5, 4] with an is-even predicate and
     * sendWhen true, it stores 2, then on the next call skips 5 and stores 4, then marks the end.
     */
    public void calculateNextMatching() {
        final FilteredSequence filtered = (FilteredSequence) this.sequence;

        while (this.iterator.hasNext()) {
            final Object candidate = this.iterator.next();

            if (((Boolean) filtered.predicate.invoke(candidate)).booleanValue() == filtered.sendWhen) {
                this.nextItem = candidate;
                this.state = 1;
                return;
            }
        }

        this.state = 0;
    }

    /**
     * Examines exactly one element per call. For [2, 4, 5, 6] with an is-even transform, it yields
     * 2 and 4; then 5 fails, state becomes 0, and 6 is never read.
     */
    public void calculateNextNotMatching() {
        if (this.iterator.hasNext()) {
            final Object value = this.iterator.next();

            if ((Boolean) ((MappingSequence) this.sequence).transform.invoke(value)) {
                this.state = 1;
                this.nextItem = value;
                return;
            }
        }

        this.state = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (this.type) {
            case 0:
                if (this.state == -1) {
                    this.calculateNextMatching();
                }

                return this.state == 1;
            default:
                if (this.state == -1) {
                    this.calculateNextNotMatching();
                }

                return this.state == 1;
        }
    }

    @Override
    public final Object next() {
        switch (this.type) {
            case 0: {
                if (this.state == -1) {
                    this.calculateNextMatching();
                }

                if (this.state == 0) {
                    throw new NoSuchElementException();
                }

                Object o = this.nextItem;
                // Clearing nextItem drops the reference, and resetting state to -1 makes the
                // following hasNext or next fetch a fresh element.
                this.nextItem = null;
                this.state = -1;
                return o;
            }
            default: {
                if (this.state == -1) {
                    this.calculateNextNotMatching();
                }

                if (this.state == 0) {
                    throw new NoSuchElementException();
                }

                Object o2 = this.nextItem;
                this.nextItem = null;
                this.state = -1;
                return o2;
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.type) {
            case 0:
                throw new UnsupportedOperationException(
                        "Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException(
                        "Operation is not supported for read-only collection");
        }
    }
}
