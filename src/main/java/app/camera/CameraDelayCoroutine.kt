/*
 * Implements a two-argument suspend lambda by hand as a state machine, with kind choosing one of
 * two bodies. Callers go through invoke, which uses create to build a fresh instance for the given
 * arguments and then drives it with invokeSuspend. For kind 0 the body suspends in delay for 3000
 * ms, and when delay resumes this same object it re-enters invokeSuspend at state 1 and finishes
 * with Unit. For kind 1 the argument is copied into state and the body returns at once whether it
 * is positive.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.camera

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CameraDelayCoroutine(
    arity: Int,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : SuspendLambda(arity, completion),
    (Any?, Continuation<Any?>) -> Any? {
    /**
     * Resume label for kind 0, where 0 means not started and 1 means the delay has finished; for
     * kind 1 it holds the integer argument that invokeSuspend compares with zero.
     */
    @JvmField
    var state: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                CameraDelayCoroutine(
                    2,
                    completion as Continuation<Any?>,
                    0,
                )
            }

            else -> {
                CameraDelayCoroutine(
                    2,
                    completion as Continuation<Any?>,
                    1,
                ).let {
                    // Copies the argument into state, so for example 5 makes invokeSuspend return
                    // true, while 0 or -2 makes it return false.
                    it.state = (value as Number).toInt()
                    it
                }
            }
        }

    override operator fun invoke(p1: Any?, p2: Continuation<Any?>): Any? =
        when (kind) {
            0 -> {
                (
                    create(
                        p1 as CoroutineScope,
                        p2,
                    ) as CameraDelayCoroutine
                ).invokeSuspend(
                    Result.success(Unit),
                )
            }

            else -> {
                (
                    create(
                        (p1 as Number).toInt(),
                        p2,
                    ) as CameraDelayCoroutine
                ).invokeSuspend(Result.success(Unit))
            }
        }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(
        result: Result<Any?>,
    ): Any? {
        return when (kind) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        // Set before calling delay so that when delay resumes this continuation,
                        // invokeSuspend takes the branch for state 1 instead of starting the delay
                        // again.
                        state = 1
                        // calls the suspending delay with this object as its continuation
                        val delayFunction: suspend (Long) -> Unit = ::delay
                        // If delay returns COROUTINE_SUSPENDED, that marker is passed up so the
                        // caller suspends; otherwise control falls through and Unit is returned at
                        // once.
                        if ((delayFunction as (Long, Continuation<Unit>) -> Any?)(
                                3000L,
                                this,
                            ) == suspended
                        ) {
                            return suspended
                        }
                    }

                    1 -> {
                        // Rethrows any failure delivered on resume, such as cancellation during
                        // the delay, before Unit is returned.
                        result.getOrThrow()
                    }

                    else -> {
                        throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine",
                        )
                    }
                }
                Unit
            }

            else -> {
                result.getOrThrow()
                state > 0
            }
        }
    }
}
