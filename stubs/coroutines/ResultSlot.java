// Made-up name of kotlinx.coroutines.CompletableDeferred (le.s_2 is it); fail(e) = completeExceptionally(e).
package coroutines;

public interface ResultSlot extends kotlinx.coroutines.CompletableDeferred<Object>, PendingValue, le.r1_2 {
    default boolean fail(Throwable exception) {
        return completeExceptionally(exception);
    }
}
