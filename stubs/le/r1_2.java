// Obfuscated name of kotlinx.coroutines.JobSupport, named as an interface under Job (le.g1_2) so launched jobs and le.s_2 can both be it.
package le;

import java.util.concurrent.CancellationException;

public interface r1_2 extends g1_2 {
    /** Cancels with the given cause (JobSupport.cancel). */
    default void p(CancellationException cause) {
        cancel(cause);
    }

    /** Whether the job has completed (Job.isCompleted). */
    default boolean c() {
        return isCompleted();
    }
}
