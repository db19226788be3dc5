// Made-up name of kotlinx.coroutines.CancellableContinuation (the pending one a cancellation handler clears); declared as a subtype of the real interface.
package coroutines;

public interface ResumableContinuation extends kotlinx.coroutines.CancellableContinuation<Object> {
}
