// Obfuscated statics of kotlinx.coroutines.flow: m(flow, collector, continuation) = flow.collect(collector).
package oe

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object m0_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun m(flow: Any?, collector: Any?, continuation: Continuation<*>): Any? =
        (suspend { (flow as Flow<Any?>).collect(collector as FlowCollector<Any?>) })
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
