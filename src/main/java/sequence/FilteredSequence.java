/*
 * Lazy filter over another sequence: an element passes when the predicate's Boolean result equals
 * sendWhen, so false keeps the rejected ones. Each iterator() call starts a new pass over the
 * source.
 */
package sequence;

import java.util.Iterator;

import zd.Function1;

public final class FilteredSequence implements Sequence2 {

    public final Sequence2 sequence;
    public final boolean sendWhen;
    public final Function1 predicate;

    public FilteredSequence(Sequence2 sequence, boolean sendWhen, Function1 predicate) {
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public final Iterator iterator() {
        return new FilteringIterator(this);
    }
}
