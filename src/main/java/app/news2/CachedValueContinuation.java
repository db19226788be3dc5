/*
 * Saved state for a paused NewsRepository.readLastSyncTime call, keeping a Long and a long across
 * the pause. On resume it records the result, sets label's top bit and calls the method again.
 */
package app.news2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CachedValueContinuation extends ContinuationImpl {
    public final NewsRepository L$0;
    public Long L$1;
    public long J$0;
    public Object result;
    public int label;

    public CachedValueContinuation(final NewsRepository l$0, final ContinuationImpl continuation) {
        super(continuation);
        this.L$0 = l$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.L$0.readLastSyncTime(this);
    }
}
