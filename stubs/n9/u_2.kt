// An R8-merged library coroutine body under the obfuscated name n9.u_2 that app.animation.DispatchLambda kind 0 launches
// over an app.animation.l1_2 (never run by the app): the smallest declaration that compiles; it does nothing.
package n9

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class u_2(private val target: Any?, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = Unit
}
