// androidx.concurrent's AbstractResolvableFuture under the name util.future.AbstractFuture (GUIDE "Names" rule 2), with the
// one static that the first commit's copies of its private helpers (util.future.Completion, FailureHolder) read: whether
// cancellations carry their own causes, which this app never turns on.
package util.future;

public abstract class AbstractFuture<V> extends androidx.concurrent.futures.AbstractResolvableFuture<V> {
    public static final boolean USE_SENTINELS = false;
}
