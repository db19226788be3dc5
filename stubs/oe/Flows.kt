// Obfuscated names of kotlinx.coroutines.flow: i_2 FlowCollector (a = emit), h_2 Flow (b = collect with its continuation), w0_2 MutableStateFlow, y0_2 the collector that throws, c_2 ChannelFlow, and R8's merged flow operators o_2/t_2/m_2.
package oe

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** FlowCollector; a(value) = emit(value). */
interface i_2 : FlowCollector<Any?> {
    suspend fun a(value: Any?)

    override suspend fun emit(value: Any?) = a(value)
}

/** Flow; b(collector, continuation) = collect(collector). */
interface h_2 : Flow<Any?> {
    fun b(collector: i_2, continuation: Continuation<Any?>): Any?

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val named = collector as? i_2 ?: object : i_2 {
            override suspend fun a(value: Any?) = collector.emit(value)
        }
        suspendCoroutineUninterceptedOrReturn<Any?> { b(named, it) }
    }
}

/** MutableStateFlow; m(expect, update) = updateState: null expect sets the value, otherwise compareAndSet. */
@OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)
interface w0_2 : MutableStateFlow<Any?> {
    fun m(expect: Any?, update: Any?): Boolean {
        if (expect == null) {
            value = update
            return true
        }
        return compareAndSet(expect, update)
    }
}

/** The collector R8 kept for an aborted flow: emitting throws X. */
class y0_2(@JvmField val X: Throwable) : i_2 {
    override suspend fun a(value: Any?) {
        throw X
    }
}

/** ChannelFlow. */
interface c_2 : pe.e_2

/** R8-merged library flow operators: they compile against these names; the real library runs this work. */
class o_2(@JvmField val a: Any?, @JvmField val b: Int, @JvmField val c: Any?) : h_2 {
    override fun b(collector: i_2, continuation: Continuation<Any?>): Any? =
        throw UnsupportedOperationException("R8-merged flow operator")
}

class t_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Int) : h_2 {
    override fun b(collector: i_2, continuation: Continuation<Any?>): Any? =
        throw UnsupportedOperationException("R8-merged flow operator")
}

class m_2(@JvmField val a: Any?, @JvmField val b: Any?) : h_2 {
    override fun b(collector: i_2, continuation: Continuation<Any?>): Any? =
        throw UnsupportedOperationException("R8-merged flow operator")
}
