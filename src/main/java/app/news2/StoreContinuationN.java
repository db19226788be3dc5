/*
 * Saved state for a paused NewsRepository.markOnboardingVideoSeen call. On resume it records the
 * result, sets the top bit of label without touching its low bits, and calls
 * markOnboardingVideoSeen again with itself.
 */
package app.news2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuationN extends ContinuationImpl {
    public final NewsRepository L$0;
    public Object result;
    public int label;

    public StoreContinuationN(final NewsRepository l$0, final ContinuationImpl continuation) {
        super(continuation);
        this.L$0 = l$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.L$0.markOnboardingVideoSeen((Continuation<? super Boolean>)this);
    }
}
