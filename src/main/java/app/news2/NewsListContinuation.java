/*
 * Saved state for a paused NewsRepository.filterSeenIds call, keeping an ArrayList across the
 * pause. On resume it records the result, sets label's top bit and calls filterSeenIds with null
 * and itself.
 */
package app.news2;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NewsListContinuation extends ContinuationImpl {
    public final NewsRepository L$0;
    public ArrayList L$1;
    public Object result;
    public int label;

    public NewsListContinuation(final NewsRepository l$0, final ContinuationImpl continuation) {
        super(continuation);
        this.L$0 = l$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.L$0.filterSeenIds(null, this);
    }
}
