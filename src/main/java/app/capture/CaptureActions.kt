package app.capture

import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.imagecapture.ImageCaptureUseCase
import java.io.File

/**
 * The buttons of the object photo (CaptureScreenContent), the same actions as the first commit's SetupActions kinds 6
 * and 7 (pending with the rest of that merged class), whose constructors they share.
 * Kind 6, the camera screen's shot: the bound use case saves a picture into a new file under the cache's
 * object-proof folder, [saving] set while it does; the file goes to onCaptured, and a capture that can't start or
 * fails deletes it, sets [failed] and runs onFailure.
 * Kind 7, "Сфотографировать объект": once the reference photos are ready and no check is running, asks for the camera
 * permission when it is not granted yet, else opens the camera.
 */
@Suppress("UNCHECKED_CAST")
class CaptureActions private constructor(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val kind: Int,
) : zd.Function0 {

    constructor(
        context: Context,
        useCaseState: MutableState<*>,
        onFailure: zd.Function0,
        failed: MutableState<Boolean>,
        saving: MutableState<Boolean>,
        onCaptured: zd.Function1,
    ) : this(context, onCaptured, onFailure, useCaseState, failed, saving, 6)

    constructor(
        permissionRequester: d.o_2,
        referencesLoading: MutableState<Boolean>,
        references: MutableState<*>,
        checking: MutableState<Boolean>,
        permissionGranted: MutableState<Boolean>,
        cameraLaunched: MutableState<Boolean>,
    ) : this(permissionRequester, permissionGranted, cameraLaunched, referencesLoading, references, checking, 7)

    override fun invoke(): Any? {
        if (kind == 6) {
            val context = first as Context
            val onCaptured = second as zd.Function1
            val onFailure = third as zd.Function0
            val useCase = (fourth as MutableState<*>).value as ImageCaptureUseCase?
            val failed = fifth as MutableState<Boolean>
            val saving = sixth as MutableState<Boolean>
            val captureDir = File(context.cacheDir, "object-proof")
            val captureDirReady = captureDir.exists() || captureDir.mkdirs()
            val photoFile = if (useCase != null && captureDirReady) {
                runCatching { File.createTempFile("capture-", ".jpg", captureDir) }.getOrNull()
            } else {
                null
            }
            if (useCase == null || photoFile == null) {
                captureFailed(onFailure, failed)
                return Unit
            }
            saving.value = true
            useCase.takePicture(
                ImageCapture.OutputFileOptions.Builder(photoFile).build(),
                ContextCompat.getMainExecutor(context),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        saving.value = false
                        onCaptured.invoke(photoFile)
                    }

                    override fun onError(exception: ImageCaptureException) {
                        saving.value = false
                        photoFile.delete()
                        captureFailed(onFailure, failed)
                    }
                },
            )
        } else {
            val permissionRequester = first as d.o_2
            val permissionGranted = second as MutableState<Boolean>
            val cameraLaunched = third as MutableState<Boolean>
            val referencesLoading = fourth as MutableState<Boolean>
            val references = fifth as MutableState<List<*>>
            val checking = sixth as MutableState<Boolean>
            // In this order: references still loading or a check running wait; without the permission it is asked.
            if (referencesLoading.value || references.value.isEmpty() || checking.value) return Unit
            if (!permissionGranted.value) {
                permissionRequester.W("android.permission.CAMERA")
            } else {
                cameraLaunched.value = true
            }
        }
        return Unit
    }

    private fun captureFailed(onFailure: zd.Function0, failed: MutableState<Boolean>) {
        failed.value = true
        onFailure.invoke()
    }
}
