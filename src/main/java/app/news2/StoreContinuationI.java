/*
 * Saved state for a paused NewsRepository.readLastRandomValue call, keeping a String across the
 * pause. On resume it records the result, sets label's top bit and calls the method with null and
 * itself.
 */
package app.news2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuationI extends ContinuationImpl {
    public final NewsRepository L$0;
    public String L$1;
    public Object result;
    public int label;

    public StoreContinuationI(final NewsRepository l$0, final ContinuationImpl continuation) {
        super(continuation);
        this.L$0 = l$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.L$0.readLastRandomValue(null, (Continuation<? super Object>)this);
    }
}
