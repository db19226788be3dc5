/*
 * Runs one of two jobs for the news screen as a single launchable task. In the camera job, invoke
 * binds a front-camera preview and a video capture to the lifecycle owner and publishes them into
 * Compose state. If that fails while callback is still set, it writes an error message and ERROR
 * status and calls onError. In the save job, invoke stores the recorded file through the
 * application's audio library repository on the IO dispatcher and passes the saved asset's source
 * to updateCards; if that fails, it deletes the file and shows an error. Both jobs rethrow
 * cancellation instead of reporting it.
 */
package app.news

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.photo.model.DeckRepository
import app.sound.AlarmSoundPlayer
import app.billing.updateCards
import ah.AlarmAudioSource
import kotlinx.coroutines.CoroutineScope
import le.CoroutineScope as ScopeName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.milevik.app.MilevikApplication
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs one of two jobs chosen by variant: the first public constructor sets 0 (bind the front
 * camera for recording), the second sets 1 (save a recorded voice message and choose it among the
 * alarm's sounds). Fields the chosen job does not use stay null. Launched as a coroutine (NewsLaunchTask).
 */
class CaptureCoroutine private constructor(
    private val variant: Int,
    private val context: Context? = null,
    private val lifecycleOwner: LifecycleOwner? = null,
    private val callback: AtomicBoolean? = null,
    private val onError: (() -> Unit)? = null,
    private val cameraEnabled: MutableState<Boolean>? = null,
    private val captureTarget: MutableState<CaptureTarget?>? = null,
    private val previewView: PreviewView? = null,
    private val cameraController: MutableState<c1.h_2?>? = null,
    private val videoCapture2: MutableState<d1.w0_2?>? = null,
    private val errorMessage2: MutableState<String?>? = null,
    private val status2: MutableState<RenderState>? = null,
    private val application: MilevikApplication? = null,
    private val file: File? = null,
    private val errorMessage: MutableState<String?>? = null,
    private val sounds: DeckRepository<AlarmAudioSource>? = null,
    private val player: AlarmSoundPlayer? = null,
    private val shuffle: MutableState<Boolean>? = null,
    private val musicVolume: MutableState<Float>? = null,
    private val voiceVolume: MutableState<Float>? = null,
    private val scope: CoroutineScope? = null,
    private val fadeIn: MutableState<Boolean>? = null,
) : NewsLaunchTask() {
    /**
     * Camera-job constructor: every argument is required here, which is what lets invoke use !! on
     * these fields when variant is 0, while the save-job fields stay null.
     */
    constructor(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        callback: AtomicBoolean,
        onError: () -> Unit,
        cameraEnabled: MutableState<Boolean>,
        captureTarget: MutableState<CaptureTarget?>,
        previewView: PreviewView,
        cameraController: MutableState<c1.h_2?>,
        videoCapture2: MutableState<d1.w0_2?>,
        errorMessage2: MutableState<String?>,
        status2: MutableState<RenderState>,
    ) : this(
        variant = 0,
        context = context,
        lifecycleOwner = lifecycleOwner,
        callback = callback,
        onError = onError,
        cameraEnabled = cameraEnabled,
        captureTarget = captureTarget,
        previewView = previewView,
        cameraController = cameraController,
        videoCapture2 = videoCapture2,
        errorMessage2 = errorMessage2,
        status2 = status2,
    )

    /** The voice message's save, as StopRecordingAction launches it (the trailing continuation is the launch's). */
    constructor(
        application: MilevikApplication,
        file: File,
        errorMessage: MutableState<String?>,
        sounds: DeckRepository<AlarmAudioSource>,
        player: AlarmSoundPlayer,
        shuffle: MutableState<Boolean>,
        musicVolume: MutableState<Float>,
        voiceVolume: MutableState<Float>,
        scope: ScopeName,
        fadeIn: MutableState<Boolean>,
        @Suppress("UNUSED_PARAMETER") continuation: Any?,
    ) : this(
        variant = 1,
        application = application,
        file = file,
        errorMessage = errorMessage,
        sounds = sounds,
        player = player,
        shuffle = shuffle,
        musicVolume = musicVolume,
        voiceVolume = voiceVolume,
        scope = scope,
        fadeIn = fadeIn,
    )

    /**
     * The scope argument is ignored, and the work runs in the caller's coroutine context.
     */
    override suspend fun run(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                // When the camera is switched off or there is no capture target yet, nothing is
                // bound and the method returns without touching any state.
                if (!cameraEnabled!!.value || captureTarget!!.value == null) return
                try {
                    val cameraProvider = c1.awaitInstance(context!!)
                    val preview = Preview.Builder().build().apply {
                        setSurfaceProvider(previewView!!.surfaceProvider)
                    }
                    // Tries FHD, then HD, SD and LOWEST in that order; if the camera supports none
                    // of them, the fallback takes the closest quality below SD, or else the
                    // closest one above it.
                    val qualitySelector = QualitySelector.fromOrderedList(
                        listOf(Quality.FHD, Quality.HD, Quality.SD, Quality.LOWEST),
                        FallbackStrategy.lowerQualityOrHigherThan(Quality.SD),
                    )
                    val recorder = d1.RecorderBuilder()
                        .setQualitySelector(qualitySelector)
                        .build()
                    val capture = d1.w0_2.withOutput(recorder)
                    // Clears every use case bound earlier on this provider, so a second run
                    // replaces the previous preview and capture instead of adding to them.
                    cameraProvider.unbindAll()
                    cameraProvider.bindToLifecycle(
                        lifecycleOwner!!,
                        CameraSelector.DEFAULT_FRONT_CAMERA,
                        preview,
                        capture,
                    )
                    // Both states are written only after binding succeeds, so a failed bind leaves
                    // cameraController as it was while the catch block clears videoCapture2.
                    cameraController!!.value = cameraProvider
                    videoCapture2!!.value = capture
                } catch (error: CancellationException) {
                    // Cancellation is passed on unchanged, so a cancelled launch is never shown to
                    // the user as a camera failure.
                    throw error
                } catch (error: Exception) {
                    // Only report the failure while the screen is still active.
                    if (!callback!!.get()) return
                    // Clears the capture, then sets the message and ERROR status before onError
                    // runs, so onError already sees the error state.
                    videoCapture2!!.value = null
                    errorMessage2!!.value = "Не удалось включить фронтальную камеру"
                    status2!!.value = RenderState.ERROR
                    onError!!.invoke()
                }
            }
            else -> {
                // Any failure while saving, other than cancellation, ends up in the error branch
                // below and is not thrown to the caller.
                val result = runCatching {
                    val repository = application!!.audioLibraryRepository
                    // The save runs on Dispatchers.IO; the returned asset becomes the result's
                    // value, and any exception becomes the result's failure.
                    withContext(Dispatchers.IO) {
                        repository.saveVoiceMessage(file!!)
                    }
                }
                // runCatching also catches cancellation, so it is rethrown here before either
                // branch runs; otherwise a cancelled save would delete the file and show an error.
                result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
                result.onSuccess { asset ->
                    errorMessage!!.value = null
                    // Clears any earlier error, then hands the saved asset's source to updateCards
                    // together with the current sound list, the player and the shuffle, volume and
                    // fade-in states.
                    updateCards(
                        sounds!!.list,
                        player!!,
                        shuffle!!,
                        errorMessage,
                        musicVolume!!,
                        voiceVolume!!,
                        scope!!,
                        fadeIn!!,
                        application!!,
                        asset.source,
                    )
                }
                // For any result only one branch runs: on failure the recorded file is removed so
                // no unsaved recording is left behind, and the error text is shown.
                if (result.exceptionOrNull() != null) {
                    file!!.delete()
                    errorMessage!!.value = "Не удалось сохранить голосовое сообщение"
                }
            }
        }
    }
}
