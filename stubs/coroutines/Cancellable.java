// Made-up name of kotlinx.coroutines.Job as the app cancels it (job.cancel(null)); declared as a subtype of the real interface.
package coroutines;

public interface Cancellable extends le.g1_2 {
}
