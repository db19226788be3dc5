/*
 * Saved state for a paused NewsRepository.isAccessActive call, keeping a long across the pause. On
 * resume it records the result, sets label's top bit and calls isAccessActive again with itself.
 */
package app.news2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuationG extends ContinuationImpl {
    public long L$0;
    public final NewsRepository L$1;
    public Object result;
    public int label;

    public StoreContinuationG(final NewsRepository l$1, final ContinuationImpl continuation) {
        super(continuation);
        this.L$1 = l$1;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.L$1.isAccessActive((Continuation<? super Boolean>)this);
    }
}
