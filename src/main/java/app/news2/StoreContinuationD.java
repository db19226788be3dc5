/*
 * Saved state for a paused NewsRepository.computeTrustedTime call, keeping a long. On resume it
 * records the result, sets label's top bit and calls the method with null, false and itself.
 */
package app.news2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuationD extends ContinuationImpl {
    public long L$0;
    public final NewsRepository L$2;
    public Object result;
    public int label;

    public StoreContinuationD(final NewsRepository l$2, final ContinuationImpl continuation) {
        super(continuation);
        this.L$2 = l$2;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.L$2.computeTrustedTime(null, false, this);
    }
}
