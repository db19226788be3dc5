/*
 * Sequence that also offers drop and take by an element count.
 */
package sequence;

public interface IndexedSequence extends Sequence2 {

    Sequence2 drop(int count);

    Sequence2 take(int count);
}
