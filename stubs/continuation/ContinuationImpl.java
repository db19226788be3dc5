// Made-up name of kotlin.coroutines.jvm.internal.ContinuationImpl; subclass of its other names rd.ContinuationImpl and rd.c_2.
package continuation;

public abstract class ContinuationImpl extends rd.ContinuationImpl {
    public ContinuationImpl(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
