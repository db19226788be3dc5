/*
 * Saved state for a paused NewsRepository.isNotificationsEnabled call. On resume it records the
 * result, sets the top bit of label without touching its low bits, and calls
 * isNotificationsEnabled again with itself.
 */
package app.news2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuationL extends ContinuationImpl {
    public final NewsRepository L$0;
    public Object result;
    public int label;

    public StoreContinuationL(final NewsRepository l$0, final ContinuationImpl continuation) {
        super(continuation);
        this.L$0 = l$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.L$0.isNotificationsEnabled((Continuation<? super Boolean>)this);
    }
}
