/*
 * Saved state for a paused FlowCollectorBridge.emit call. On resume it records the result, sets
 * the top bit of label without touching its low bits, and calls emit again with null and itself.
 */
package app.news2;

import flow.FlowCollectorBridge;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscriptionFlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollectorBridge this$0;

    public SubscriptionFlowContinuation(final FlowCollectorBridge flowCollectorBridge, final Continuation continuation) {
        super(continuation);
        this.this$0 = flowCollectorBridge;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
