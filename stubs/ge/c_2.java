/** kotlin.sequences.DistinctSequence (distinct()) under its obfuscated name. */
package ge;

import kotlin.sequences.Sequence;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class c_2 implements Sequence {
    private final Sequence distinct;

    public c_2(Sequence source) {
        this.distinct = kotlin.sequences.SequencesKt.distinct(source);
    }

    @Override
    public java.util.Iterator iterator() {
        return distinct.iterator();
    }
}
