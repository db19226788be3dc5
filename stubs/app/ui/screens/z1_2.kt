// An R8-merged library coroutine body under the obfuscated name app.ui.screens.z1_2 that app.animation.DispatchLambda
// kind 25 launches on focus (never run by the app): the smallest declaration that compiles; it does nothing.
package app.ui.screens

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class z1_2(private val target: Any?, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = Unit
}
