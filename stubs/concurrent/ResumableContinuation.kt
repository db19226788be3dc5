/** kotlinx.coroutines' CompletableDeferred under the name concurrent.ResumableContinuation (GUIDE "Names" rule 2): the type, and its factory as the first commit's app.camera.RequestCloseById calls it. */
package concurrent

import kotlinx.coroutines.CompletableDeferred

typealias ResumableContinuation<T> = CompletableDeferred<T>

fun <T> ResumableContinuation(): CompletableDeferred<T> = CompletableDeferred()
