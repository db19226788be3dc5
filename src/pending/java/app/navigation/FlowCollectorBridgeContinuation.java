/*
 * Resumption frame for FlowCollectorBridge. invokeSuspend stores the resumed value and calls the
 * collector's method a again with null and this frame.
 */
package app.navigation;

import app.flow.FlowCollectorBridge;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectorBridgeContinuation extends ContinuationImpl {
    public Object result;
    public final FlowCollectorBridge collector;
    public int label;

    public FlowCollectorBridgeContinuation(FlowCollectorBridge flowCollectorBridge, Continuation completion) {
        super(completion);
        this.collector = flowCollectorBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so the suspend call continues its state machine.
        this.label |= Integer.MIN_VALUE;
        // The collector's result is returned unwrapped, suspension marker included.
        return this.collector.a(null, this);
    }
}
