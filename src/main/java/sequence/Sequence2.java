/*
 * Minimal sequence contract: one method returning an iterator over the elements.
 */
package sequence;

import java.util.Iterator;

public interface Sequence2 {

    Iterator iterator();
}
