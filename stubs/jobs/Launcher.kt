/** kotlinx-coroutines' SupervisorJob() and launch$default(scope, context, start, block, mask) under the name ClockFaceDrawer's kind 2 gives them. */
package jobs

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object Launcher {
    fun newSupervisor(): CompletableJob = SupervisorJob()

    /**
     * The mask is ignored: a null context or start takes its default here, whereas launch$default
     * picks defaults from the mask bits.
     */
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
}
