// An R8-merged library coroutine body under the obfuscated name app.camera.u2_2 (a function, a continuation, a kind):
// the kind 6 that app.animation.DispatchLambda kind 4 launches runs the function, as its inline branch does.
package app.camera

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class u2_2(private val action: () -> Any?, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?, private val kind: Int) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        check(kind == 6) { "app.camera.u2_2 kind $kind" }
        action()
        return Unit
    }
}
