/*
 * Wraps an upstream oe.h_2 so that its b call sees the downstream collector inside a
 * FlowCollectorBridge. index selects the bridge mode, and any result other than the suspension
 * marker is replaced by Unit.
 */
package app.navigation;

import app.flow.FlowCollectorBridge;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowTransformWrapper implements oe.h_2 {
    /**
     * Indices 0 to 4 give bridge modes 1 to 5. Any other index, negative ones included, gives mode
     * 6.
     */
    public final int index;
    /**
     * Only upstream.b is called, and the wrapper holds no other state.
     */
    public final oe.h_2 upstream;

    public FlowTransformWrapper(oe.h_2 upstream, int index) {
        this.index = index;
        this.upstream = upstream;
    }

    @Override
    public final Object b(oe.i_2 collector, Continuation completion) {
        // Each index wraps the downstream collector with a different bridge mode.
        switch (this.index) {
            case 0:
                // A new bridge is made on each b call, so repeated collection never shares one.
                // For example, index 0 wraps collector in mode 1.
                FlowCollectorBridge bridge = new FlowCollectorBridge(collector, 1);
                Object outcome = this.upstream.b(bridge, completion);
                // When upstream finishes without suspending, the caller gets Unit. When it
                // suspends, the marker is returned so the caller suspends too.
                if (outcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return outcome;
            case 1:
                FlowCollectorBridge bridge2 = new FlowCollectorBridge(collector, 2);
                Object outcome2 = this.upstream.b(bridge2, completion);
                if (outcome2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return outcome2;
            case 2:
                FlowCollectorBridge bridge3 = new FlowCollectorBridge(collector, 3);
                Object outcome3 = this.upstream.b(bridge3, completion);
                if (outcome3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return outcome3;
            case 3:
                FlowCollectorBridge bridge4 = new FlowCollectorBridge(collector, 4);
                Object outcome4 = this.upstream.b(bridge4, completion);
                if (outcome4 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return outcome4;
            case 4:
                FlowCollectorBridge bridge5 = new FlowCollectorBridge(collector, 5);
                Object outcome5 = this.upstream.b(bridge5, completion);
                if (outcome5 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return outcome5;
            default:
                // The default branch serves every index outside 0 to 4 with mode 6. For example,
                // index 9 uses mode 6.
                FlowCollectorBridge bridge6 = new FlowCollectorBridge(collector, 6);
                Object outcome6 = this.upstream.b(bridge6, completion);
                if (outcome6 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return outcome6;
        }
    }
}
