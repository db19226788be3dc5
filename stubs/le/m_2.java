// Obfuscated name of kotlinx.coroutines.CancellableContinuationImpl (subclass of the real one; R8 swapped the constructor's parameters): r = initCancellability, u = invokeOnCancellation, q = getResult.
package le;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "rawtypes"})
public class m_2 extends kotlinx.coroutines.CancellableContinuationImpl<Object> implements coroutines.ResumableContinuation {
    public m_2(int resumeMode, kotlin.coroutines.Continuation delegate) {
        super(delegate, resumeMode);
    }

    public final void r() {
        initCancellability();
    }

    public final void u(Function1 handler) {
        invokeOnCancellation(handler);
    }

    public final Object q() {
        return getResult();
    }
}
