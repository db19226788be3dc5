/** kotlin.sequences.SequencesKt statics under their R8-merged obfuscated names; each forwards to the real function. */
package ge;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class n_2 {
    private n_2() {
    }

    /** Sequence.filter(predicate) */
    public static Sequence M(Sequence sequence, Function1 predicate) {
        return kotlin.sequences.SequencesKt.filter(sequence, predicate);
    }

    /** Sequence.map(transform) */
    public static Sequence O(Sequence sequence, Function1 transform) {
        return kotlin.sequences.SequencesKt.map(sequence, transform);
    }

    /** Sequence.map(transform) (a TransformingSequence; ge.h_2 iterates it) */
    public static Sequence P(Sequence sequence, Function1 transform) {
        return kotlin.sequences.SequencesKt.map(sequence, transform);
    }

    /** Sequence.take(n) */
    public static Sequence Q(Sequence sequence, int n) {
        return kotlin.sequences.SequencesKt.take(sequence, n);
    }

    /** Sequence.toList() */
    public static java.util.List R(Sequence sequence) {
        return kotlin.sequences.SequencesKt.toList(sequence);
    }

    /** Sequence.toSet() */
    public static java.util.Set S(Sequence sequence) {
        return kotlin.sequences.SequencesKt.toSet(sequence);
    }
}
