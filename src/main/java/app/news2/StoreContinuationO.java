/*
 * Saved state for a paused NewsRepository.isCooldownPassed call, keeping two longs across the
 * pause. On resume it records the result, sets label's top bit and calls the method with 0L, 0L
 * and itself.
 */
package app.news2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuationO extends ContinuationImpl {
    public long J$0;
    public long J$1;
    public final NewsRepository L$0;
    public Object result;
    public int label;

    public StoreContinuationO(final NewsRepository l$0, final ContinuationImpl continuation) {
        super(continuation);
        this.L$0 = l$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.L$0.isCooldownPassed(0L, 0L, (Continuation<? super Boolean>)this);
    }
}
