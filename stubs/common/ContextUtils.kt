/** CoroutineContext.plus under the name ClockFaceDrawer's kind 2 gives it. */
package common

import kotlin.coroutines.CoroutineContext

object ContextUtils {
    fun plus(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second
}
