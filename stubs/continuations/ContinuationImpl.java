// Made-up name of kotlin.coroutines.jvm.internal.ContinuationImpl; subclass of its other names continuation.ContinuationImpl, rd.ContinuationImpl, rd.c_2.
package continuations;

public abstract class ContinuationImpl extends continuation.ContinuationImpl {
    public ContinuationImpl(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
