/*
 * A Flow that wraps another flow and routes each collection through a FlowCollectorBridge built
 * from the downstream collector and the repository. switching_field 0 builds the bridge with 7,
 * and any other value builds it with 8.
 */
package app.news2;

import flow.FlowCollectorBridge;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TimedFlowCollector implements Flow {
    public final int switching_field;
    public final Flow upstream;
    public final NewsRepository this$0;

    public TimedFlowCollector(final Flow upstream, final NewsRepository this$0, final int switching_field) {
        this.switching_field = switching_field;
        this.upstream = upstream;
        this.this$0 = this$0;
    }

    @Override
    public Object collect(final FlowCollector flowCollector, final Continuation continuation) {
        switch (this.switching_field) {
            case 0: {
                final Object collect = this.upstream.collect(new FlowCollectorBridge(flowCollector, this.this$0, 7), continuation);
                // If upstream suspends, the COROUTINE_SUSPENDED marker is passed back so the
                // caller suspends as well. Otherwise collection has finished and Unit is returned.
                if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return collect;
                }
                return Unit.INSTANCE;
            }
            default: {
                final Object collect = this.upstream.collect(new FlowCollectorBridge(flowCollector, this.this$0, 8), continuation);
                if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return collect;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
