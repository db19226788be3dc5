// Obfuscated name of kotlin.coroutines.jvm.internal.ContinuationImpl (a subclass of the real one; the app's continuation frames extend it).
package rd;

public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl implements coroutines.PendingContinuation {
    public c_2(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
