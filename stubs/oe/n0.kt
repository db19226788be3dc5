// Obfuscated merged statics of kotlinx.coroutines.flow.FlowKt: c = MutableStateFlow, g = flow { }, l = emitAll(channel), n = first { }.
package oe

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

object n0 {
    /** MutableStateFlow(value), under the app's name for it. */
    @OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)
    @JvmStatic
    fun c(value: Any?): w0_2 = StateFlowBox(MutableStateFlow(value))

    /**
     * Unlike kotlinx.coroutines, whose MutableStateFlow(value) hands back its own flow object,
     * this returns a wrapper around it; value and compareAndSet, and so w0_2.m, act on the wrapped
     * flow.
     */
    @OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)
    private class StateFlowBox(real: MutableStateFlow<Any?>) : w0_2, MutableStateFlow<Any?> by real

    /** flow(block). */
    @JvmStatic
    fun <T> g(block: suspend FlowCollector<T>.() -> Unit): Flow<T> = flow(block)

    /** emitAll(channel) when consume, else emitAll(channel.consumeAsFlow() without cancelling). */
    @JvmStatic
    fun l(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean, continuation: Continuation<Any?>): Any? =
        (suspend {
            if (consume) collector.emitAll(channel)
            else for (element in channel) collector.emit(element)
        }).startCoroutineUninterceptedOrReturn(continuation)

    /** first { predicate }. */
    @JvmStatic
    suspend fun <T> n(flow: Flow<T>, predicate: suspend (T) -> Boolean): T = flow.first(predicate)
}
