/*
 * Runs one of three suspending calls inside a coroutine scope, chosen by variant, as a
 * hand-written suspend lambda. invoke builds a fresh instance through create, with the same state,
 * session and variant, and runs it from step 0. That step records step 1 and calls the chosen
 * suspending function with this instance as its continuation. If the call suspends, a later resume
 * enters invokeSuspend at step 1, which only rethrows a failed result. The file-level suppression
 * lets the code call Kotlin's internal throwOnFailure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ScopedLoader(
    val state: l4.z_2,
    val session: Source,
    completion: Continuation<Any?>?,
    val variant: Int,
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * 0 before the first run and 1 once the suspending call has started; any other value makes
     * invokeSuspend throw.
     */
    var step = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (variant) {
        0 -> ScopedLoader(state, session, completion as Continuation<Any?>, 0)
        1 -> ScopedLoader(state, session, completion as Continuation<Any?>, 1)
        else -> ScopedLoader(state, session, completion as Continuation<Any?>, 2)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (create(scope, completion) as ScopedLoader).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (variant) {
            0 -> {
                when (step) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Set before the call, so a resume after suspension lands in the step 1
                        // branch instead of starting the call again.
                        step = 1
                        val p = dg.d_2(state, session, null, 1)
                        if (le.d0_2.k(p, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            1 -> {
                when (step) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        step = 1
                        val m = SourceGestureBlock(session, null, 0)
                        if (c0.i_2.e(state, m, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                when (step) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        step = 1
                        // Four callbacks built from the same session are handed over together with
                        // the state in a single call.
                        val s0 = DragStartCallback(session, 0)
                        val s1 = DragFinishCallback(session, 0)
                        val s2 = DragFinishCallback(session, 1)
                        val s3 = b3.n_2(13, session)
                        if (z1.f0_2.e(state, s0, s1, s2, s3, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
