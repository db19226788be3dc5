/*
 * Implements a one-argument suspend lambda by hand, with mode choosing between two bodies. Mode 0
 * logs a cancelled camera open, clears the shared ObjectRef's element and returns a
 * CameraOpenResult that carries CameraError(13). Mode 1 waits on the startup's signal and then
 * returns Unit. In both modes invoke builds a fresh instance through create and runs it with
 * invokeSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.camera

import android.util.Log
import camera.config.CameraError
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

class CameraOpenCoroutine(
    @JvmField val receiver: Any?,
    completion: Continuation<Any?>?,
    @JvmField val mode: Int,
) : SuspendLambda(1, completion),
    (Continuation<Any?>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        when (mode) {
            0 -> {
                CameraOpenCoroutine(receiver as Ref.ObjectRef<*>, completion as Continuation<Any?>, 0)
            }

            else -> {
                CameraOpenCoroutine(receiver as CameraStartup, completion as Continuation<Any?>, 1)
            }
        }

    override operator fun invoke(p1: Continuation<Any?>): Any? =
        when (mode) {
            0 -> {
                (create(p1) as CameraOpenCoroutine).invokeSuspend(
                    Result.success(Unit),
                )
            }

            else -> {
                (
                    create(
                        p1,
                    ) as CameraOpenCoroutine
                ).let { created ->
                    created.invokeSuspend(
                        Result.success(Unit),
                    )
                    // Returns Unit in place of whatever invokeSuspend produced, so mode 1 callers
                    // never see its result.
                    Unit
                }
            }
        }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(
        result: Result<Any?>,
    ): Any? {
        return when (mode) {
            0 -> {
                result.getOrThrow()
                // The log line comes first, and then the shared ObjectRef's element is set to null
                // before the failure result is built, so any later read of that reference sees
                // null.
                Log.d(
                    "CXCP",
                    "tryOpenCamera: Camera open cancelled",
                )

                (receiver as Ref.ObjectRef<Any?>).element = null
                CameraOpenResult(null, CameraError(13), 1)
            }

            else -> {
                // A failure passed in is rethrown before waiting on the signal.
                result.getOrThrow()
                (receiver as CameraStartup)
                    .signal.await()
                Unit
            }
        }
    }
}
