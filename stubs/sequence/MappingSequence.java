/**
 * Declaration: kotlin.sequences.TakeWhileSequence under the made-up name sequence.MappingSequence,
 * with the fields the first commit's sequence.FilteringIterator (kind 1) reads; the stdlib's own
 * keeps them private. Its iterator is that FilteringIterator.
 */
package sequence;

import java.util.Iterator;

public final class MappingSequence implements Sequence2 {
    public final Sequence2 source;
    public final zd.Function1 transform;

    public MappingSequence(Sequence2 source, zd.Function1 transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public Iterator iterator() {
        return new FilteringIterator(this);
    }
}
