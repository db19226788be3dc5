// Obfuscated name of kotlinx.coroutines.Job (declared as a subtype of the real interface); j(e) = cancel(e).
package le;

import java.util.concurrent.CancellationException;

public interface g1_2 extends kotlinx.coroutines.Job {
    default void j(CancellationException cause) {
        cancel(cause);
    }
}
