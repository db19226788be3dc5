/*
 * Saved state for a paused NewsRepository.readNewsFlag call: a key, a long, the latest result and
 * a resume label, along with the repository to call back.
 */
package app.news2;

import app.preference.PreferenceKey;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccessUntilContinuation extends ContinuationImpl {
    public PreferenceKey L$0;
    public long J$0;
    public Object result;
    public int label;
    public final NewsRepository this$0;

    public AccessUntilContinuation(final NewsRepository newsRepository, final ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = newsRepository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The OR sets only the top bit, so the low bits of label keep their earlier value.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readNewsFlag(null, this);
    }
}
