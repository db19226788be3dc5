// Made-up name of kotlin.coroutines.jvm.internal.ContinuationImpl; subclass of its other name rd.c_2.
package rd;

public abstract class ContinuationImpl extends c_2 {
    public ContinuationImpl(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
