// Made-up name used for a continuation frame (one-argument constructor, resumes a suspend function): kotlin.coroutines.jvm.internal.ContinuationImpl, as continuations.ContinuationImpl.
package continuations;

public abstract class SuspendLambda extends ContinuationImpl {
    public SuspendLambda(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
