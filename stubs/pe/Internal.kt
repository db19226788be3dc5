// Obfuscated names of kotlinx.coroutines.flow.internal: e_2 ChannelFlow (i = produceImpl), c_2.b = withContextUndispatched.
package pe

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/** ChannelFlow; i(scope) = produceImpl(scope). */
interface e_2 : kotlinx.coroutines.flow.Flow<Any?> {
    fun i(scope: CoroutineScope): ReceiveChannel<Any?>
}

object c_2 {
    /** withContextUndispatched(context, value, countOrElement, block): runs block(value) in context. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    suspend fun b(context: CoroutineContext, value: Any?, countOrElement: Any?, block: Any?): Any? =
        withContext(context) { (block as suspend (Any?) -> Any?)(value) }
}
