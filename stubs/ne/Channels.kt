// Obfuscated names of kotlinx.coroutines.channels: y_2 SendChannel (f = trySend), x_2 ReceiveChannel (e = receive), m_2 Channel, i_2 BufferedChannel, u_2/v_2 ProducerScope, c_2 the channel iterator, o_2/n_2/p_2 ChannelResult Failed/Closed/box.
package ne

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.selects.SelectClause1

/** SendChannel; f(e) = trySend(e) as R8 left it: Unit on success, an [o_2] on failure, an [n_2] when closed. */
interface y_2 : SendChannel<Any?> {
    fun f(element: Any?): Any? {
        val result = trySend(element)
        return when {
            result.isSuccess -> Unit
            result.isClosed -> n_2(result.exceptionOrNull())
            else -> o_2()
        }
    }
}

/** ReceiveChannel; e(continuation) = receive(). */
interface x_2 : ReceiveChannel<Any?> {
    fun e(continuation: Continuation<Any?>): Any? =
        (suspend { receive() }).startCoroutineUninterceptedOrReturn(continuation)
}

/** Channel. */
interface m_2 : Channel<Any?>, y_2, x_2

/** BufferedChannel: m(cause) = close, n(cause, cancel) = closeOrCancelImpl, t() = onReceive. */
interface i_2 : m_2 {
    fun m(cause: Throwable?): Boolean = close(cause)

    fun n(cause: Throwable?, cancel: Boolean): Boolean {
        if (!cancel) return close(cause)
        cancel(cause as? java.util.concurrent.CancellationException ?: java.util.concurrent.CancellationException(cause?.message).also { it.initCause(cause) })
        return true
    }

    fun t(): SelectClause1<Any?> = onReceive
}

/** ProducerCoroutine's scope. */
interface u_2 : ProducerScope<Any?>, y_2

/** ProducerScope. */
interface v_2 : ProducerScope<Any?>, y_2

/** The channel iterator: b(continuation) = hasNext(), c() = next(). */
class c_2(channel: i_2) {
    private val real: ChannelIterator<Any?> = channel.iterator()

    fun b(continuation: Continuation<Any?>): Any? =
        (suspend { real.hasNext() }).startCoroutineUninterceptedOrReturn(continuation)

    fun c(): Any? = real.next()
}

/** ChannelResult.Failed. */
open class o_2 {
    override fun toString(): String = "Failed"
}

/** ChannelResult.Closed. */
class n_2(@JvmField val a: Throwable?) : o_2() {
    override fun toString(): String = "Closed($a)"
}

/** ChannelResult box: a is the held value (the element, an [o_2] or an [n_2]). */
class p_2(@JvmField val a: Any?)
