// Made-up name of kotlin.coroutines.Continuation (a continuation kept to resume later); subtype of coroutines.Continuation, pd.Continuation, pd.c_2.
package coroutines;

public interface PendingContinuation extends Continuation {
}
