/*
 * Runs one of four suspend routines chosen by caseIndex, casting the untyped param and receiver
 * slots to the types each routine expects. Case 0, which the secondary constructor selects, opens
 * a camera by racing four child coroutines in a select loop and cancelling them all once a handler
 * yields a result. Case 1 builds a clip file on the main dispatcher and publishes either the file
 * or an error into Compose state. Case 2 requests payment and sets flag states, and any other
 * index binds preview and capture use cases to a lifecycle owner. Callers must fill the slots with
 * the matching types, or the casts throw ClassCastException.
 */
package app.camera

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.news.CaptureState
import app.dispatch.ClipAssembler
import app.screens.CameraInfo
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext

class CameraSetupCoroutine(
    var paramA: Any?,
    var paramB: Any?,
    var paramC: Any?,
    var paramD: Any?,
    var paramE: Any?,
    val receiverA: Any?,
    val receiverB: Any?,
    val receiverC: Any?,
    val caseIndex: Int,
) {

    /**
     * Puts the three values in the receiver slots and fixes caseIndex at 0, so invoke runs
     * openCamera while all param slots stay null.
     */
    constructor(cameraHolder: CameraHolder, cameraDeviceId: String, xCam: AndroidCameraState) :
        this(null, null, null, null, null, cameraHolder, cameraDeviceId, xCam, 0)

    /**
     * Any index other than 0, 1 or 2, including a negative one, falls through to bindCamera.
     */
    suspend fun invoke(scope: CoroutineScope): Any? =
        when (caseIndex) {
            0 -> openCamera(scope)
            1 -> assembleClip()
            2 -> checkPayment()
            else -> bindCamera()
        }

    private suspend fun openCamera(scope: CoroutineScope): Any? {
        val cameraHolder = receiverA as CameraHolder
        val cameraDeviceId = receiverB as String
        val xCam = receiverC as AndroidCameraState
        try {
            // Each job is kept in a Ref.ObjectRef, and the select handlers below are given that
            // holder rather than only the job.
            val openingJob = Ref.ObjectRef<Deferred<Any?>?>()
            openingJob.element = scope.async(block = CameraOpenCoroutine(cameraHolder, cameraDeviceId, xCam, null, 2))
            val stateJob = Ref.ObjectRef<Deferred<Any?>?>()
            stateJob.element = scope.async(block = CameraStepCoroutine(xCam, null, 3))
            val ghostJob = Ref.ObjectRef<Job?>()
            ghostJob.element = scope.launch(block = CameraJobCoroutine(2, null, 0))
            val closingJob = Ref.ObjectRef<Job?>()
            closingJob.element = scope.launch(block = CameraStepCoroutine(cameraHolder, null, 2))

            // Selects again while the handlers yield no result; an inactive scope ends with a default result.
            var result: OpeningResult?
            while (true) {
                if (!scope.isActive) {
                    return OpeningResult(cameraError = z.i_2(12))
                }
                // Only holders whose element is non-null add a clause to this round, and the first
                // clause to complete decides the round's result.
                result = select<OpeningResult?> {
                    openingJob.element?.let { it.onAwait(AwaitSelectHandler(openingJob, cameraDeviceId, null, 0)) }
                    stateJob.element?.let { it.onAwait(AwaitSelectHandler(stateJob, cameraDeviceId, null, 1)) }
                    ghostJob.element?.let { it.onJoin(JoinSelectHandler(ghostJob, openingJob, xCam, null, 0)) }
                    closingJob.element?.let { it.onJoin(RefJoinSelectHandler(closingJob, null, 0)) }
                }
                if (result != null) {
                    break
                }
            }

            Log.i("CXCP", "Camera open completed: $result")
            // All four jobs are cancelled once a result is chosen, so those still running do not
            // outlive this call.
            openingJob.element?.cancel()
            stateJob.element?.cancel()
            ghostJob.element?.cancel()
            closingJob.element?.cancel()
            return result
        } catch (t: Throwable) {
            // The throwable is logged and rethrown, so both cancellation and failures still reach
            // the caller.
            Log.e("CXCP", "Unexpected throwable during camera opening!", t)
            throw t
        }
    }

    private suspend fun assembleClip(): Any? {
        // Cleared when the result is no longer wanted.
        val keepResult = paramD as AtomicBoolean
        val captureState = receiverB as MutableState<CaptureState>
        try {
            val assembler = ClipAssembler(paramA as Context, '\u0000')
            val outputFile = paramB as File
            val clips = paramC as List<*>
            // Suspends until FileBuildCoroutine, run on the main dispatcher, returns the assembled
            // file.
            val resultFile: File = withContext(Dispatchers.Main, FileBuildCoroutine(outputFile, clips, assembler, null, 5))
            // If keepResult was cleared during the build, the new file is deleted and no state is
            // changed.
            if (!keepResult.get()) {
                resultFile.delete()
                return Unit
            }
            (receiverA as MutableState<File?>).value = resultFile
            captureState.value = CaptureState.RESULT
            return Unit
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
        }
        // The error path also respects keepResult, so a result nobody wants produces no error
        // message.
        if (!keepResult.get()) {
            return Unit
        }
        (receiverC as MutableState<String?>).value = "Не удалось собрать итоговый ролик"
        // The paramE callback runs only after the error message and ERROR state have been set.
        captureState.value = CaptureState.ERROR
        (paramE as () -> Unit).invoke()
        return Unit
    }

    private suspend fun checkPayment(): Any? {
        // The request receives the profile id, the two flag values read just below and a fixed
        // true.
        val requestPayment = paramA as suspend (String, Boolean, Boolean, Boolean) -> Result<Boolean>
        val userProfile = (paramB as CameraInfo).id
        // Both states are read once, before the request, so later changes do not affect this
        // payment call.
        val isReleaseVisibility = (paramC as MutableState<Boolean>).value
        val linkedInstallPolicy = (paramD as MutableState<Boolean>).value

        val result = requestPayment(
            userProfile,
            isReleaseVisibility,
            linkedInstallPolicy,
            true
        )

        // A true result sets paramE, a false one sets receiverA, and a failure puts its message or
        // the fallback text into receiverB; receiverC is reset to false on every outcome.
        result.onSuccess { paid ->
            if (paid) {
                (paramE as MutableState<Boolean>).value = true
            } else {
                (receiverA as MutableState<Boolean>).value = true
            }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            (receiverB as MutableState<String?>).value =
                error.message ?: "Не удалось перейти к оплате. Попробуй ещё раз."
        }
        (receiverC as MutableState<Boolean>).value = false
        return Unit
    }

    private suspend fun bindCamera(): Any? {
        try {
            val provider = g0.c_2.f(paramA as Context)
            // Back camera first, front camera as fallback.
            var cameraSelector = g0.t_2.c
            // If provider.b rejects both selectors, the IllegalStateException is caught below and
            // handled like any other exception.
            if (!provider.b(cameraSelector)) {
                cameraSelector = g0.t_2.b
                if (!provider.b(cameraSelector)) {
                    throw IllegalStateException("На устройстве нет доступной камеры")
                }
            }

            val preview = a1.g_2(4).d()
            preview.G((paramC as o1.j).getSurfaceProvider())

            val captureBuilder = a1.g_2(3)
            captureBuilder.b.p(m0.f1_2.Y, 1)
            val captureUseCase = captureBuilder.c()

            // provider.c() runs before provider.a receives the lifecycle owner, the selector and
            // both use cases.
            provider.c()
            // The three states are written only after this call returns, so an exception here
            // leaves them unchanged.
            provider.a(paramB as LifecycleOwner, cameraSelector, preview, captureUseCase)
            (paramD as MutableState<Any?>).value = provider
            (paramE as MutableState<Any?>).value = captureUseCase
            (receiverA as MutableState<Boolean>).value = true
            return Unit
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
        }
        // Any non-cancellation exception ends here, where receiverB and receiverC are passed to
        // g0.c_2.e but the exception itself is not.
        g0.c_2.e(receiverB as () -> Unit, receiverC as MutableState<String?>)
        return Unit
    }
}
