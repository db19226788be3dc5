@file:Suppress("UNCHECKED_CAST")

package app.news

import ah.TimedText
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.milevik.app.MilevikApplication
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

/*
 * The news episode's tasks whose first-commit forms sit in merged classes still left out of the build; each repeats
 * the branch it names.
 */

/**
 * The camera's binding for the recording (RecordEpisodeScreen's LaunchedEffect): CaptureCoroutine's variant 0. With
 * the permissions and an episode, the front camera is bound with a preview and a video capture; the provider and the
 * capture are published only once bound. A failure while the screen is shown clears the capture and ends in the error.
 */
class CameraBindingTask(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val screenActive: AtomicBoolean,
    private val onError: zd.a_2,
    private val hasPermissions: MutableState<Any?>,
    private val script: MutableState<Any?>,
    private val previewView: PreviewView,
    private val cameraProvider: MutableState<Any?>,
    private val videoCapture: MutableState<Any?>,
    private val errorMessage: MutableState<Any?>,
    private val phase: MutableState<Any?>,
    continuation: Any?,
) : NewsLaunchTask() {
    override suspend fun run(scope: CoroutineScope) {
        if (hasPermissions.value != true || script.value == null) return
        try {
            val provider = c1.awaitInstance(context)
            val preview = Preview.Builder().build().apply { surfaceProvider = previewView.surfaceProvider }
            val qualitySelector = QualitySelector.fromOrderedList(
                listOf(Quality.FHD, Quality.HD, Quality.SD, Quality.LOWEST),
                FallbackStrategy.lowerQualityOrHigherThan(Quality.SD),
            )
            val recorder = d1.RecorderBuilder().setQualitySelector(qualitySelector).build()
            val capture = d1.w0_2.withOutput(recorder)
            provider.unbindAll()
            provider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_FRONT_CAMERA, preview, capture)
            cameraProvider.value = provider
            videoCapture.value = capture
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            if (!screenActive.get()) return
            videoCapture.value = null
            errorMessage.value = "Не удалось включить фронтальную камеру"
            phase.value = RecordingPhase.ERROR
            onError.invoke()
        }
    }
}

/**
 * startProcessing's task: SaveVideoJob, which marks the episode done and, for the delete action ([deleteFile]),
 * deletes the finished video, then calls [onComplete]; the processing flag and the error are the screen's states.
 */
class UploadTask(
    private val application: MilevikApplication,
    private val episodeId: String,
    private val deleteFile: Boolean,
    private val file: File,
    private val onComplete: zd.a_2,
    private val screenActive: AtomicBoolean,
    private val onError: zd.a_2,
    private val isProcessing: MutableState<Any?>,
    private val errorMessage: MutableState<Any?>,
    private val phase: MutableState<Any?>,
    continuation: Any?,
) : NewsLaunchTask() {
    override suspend fun run(scope: CoroutineScope) {
        SaveVideoJob(
            application, episodeId, deleteFile, file, { onComplete.invoke() }, screenActive, { onError.invoke() },
            isProcessing as MutableState<Boolean>, errorMessage as MutableState<String?>,
            phase as MutableState<VideoCaptureState>,
        )
    }
}

/** TaskContinuation kind 7 (DispatchAction kind 0 launches it): the video is saved to the gallery on the IO dispatcher ([SaveVideoTask]), then a short toast says how it went. */
suspend fun saveVideoToGallery(context: Context, file: File) {
    val saved = withContext(Dispatchers.IO) { SaveVideoTask(context, file).invoke() }
    Toast.makeText(context, if (saved) "Видео сохранено" else "Не удалось сохранить видео", Toast.LENGTH_SHORT).show()
}

/**
 * NewsTaskCoroutine stage 0: the finished video becomes a row of MediaStore's videos (Movies/Milevik on Android 10
 * and later, pending until written), "Milevik-News-<time>.mp4". Any failure after the insert removes the row.
 */
class SaveVideoTask(private val context: Context, private val output: File) {
    fun invoke(): Boolean {
        val finishedDir = File(context.filesDir, "milevik_news/finished")
        // Only a finished video of the news episode is saved.
        val finished = runCatching { output.takeIf { it.isFile && it.canonicalPath.startsWith(finishedDir.canonicalPath + File.separator) } }
            .getOrNull() ?: return false
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "Milevik-News-${System.currentTimeMillis()}.mp4")
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_MOVIES}/Milevik")
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        return try {
            resolver.openOutputStream(uri, "w")
                ?.use { destination -> finished.inputStream().use { source -> source.copyTo(destination) } }
                ?: error("MediaStore output is unavailable")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val ready = ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }
                check(resolver.update(uri, ready, null, null) == 1) { "MediaStore video was not published" }
            }
            true
        } catch (cancelled: CancellationException) {
            resolver.delete(uri, null, null)
            throw cancelled
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            false
        }
    }
}

/**
 * CameraSetupCoroutine kind 1: the recording and its sentences' timeline become the finished video
 * (news.NewsVideoRenderer, on the main thread as the transformer wants). While the screen is shown the result goes to
 * [resultFile] and the phase to RESULT; a failure shows "Не удалось собрать итоговый ролик". A result nobody waits for
 * is deleted.
 */
class AssembleClipTask(
    private val context: Context,
    private val recording: File,
    private val timeline: List<*>,
    private val screenActive: AtomicBoolean,
    private val onError: () -> Any?,
    private val resultFile: MutableState<Any?>,
    private val phase: MutableState<Any?>,
    private val errorMessage: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val renderer = news.NewsVideoRenderer(context)
            val result = withContext(Dispatchers.Main) { renderer.render(recording, timeline as List<TimedText>) }
            if (!screenActive.get()) {
                result.delete()
                return
            }
            resultFile.value = result
            phase.value = RecordingPhase.RESULT
            return
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
        }
        if (!screenActive.get()) return
        errorMessage.value = "Не удалось собрать итоговый ролик"
        phase.value = RecordingPhase.ERROR
        onError.invoke()
    }
}

/** CameraScreen's content (the BoxWithConstraints slot): the first commit's RecordingScreenContent. */
fun CameraScreenContent(
    previewView: PreviewView,
    isRecording: Boolean,
    onAction: zd.a_2,
    canRecord: Boolean,
    title: String,
    line: String,
    lineNumber: Int,
    lineCount: Int,
): Any {
    val content: @Composable BoxWithConstraintsScope.() -> Unit = {
        RecordingScreenContent(previewView, isRecording, { onAction.invoke() }, canRecord, title, line, lineNumber, lineCount)
    }
    // A plain Function3 (the slot's arity), which calls the composable lambda with the scope and the composer.
    return object : zd.f_2 {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
            (content as androidx.compose.runtime.internal.ComposableLambda)
                .invoke(scope, composer as androidx.compose.runtime.Composer, changed as Int)
    }
}

/** StatusMessage's restart lambda (ChoiceLambda kind 0, whose other kinds wait for the quiz's renderMessage). */
class StatusMessageRestart(changed: Int, kind: Int, private val text: String) : zd.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any {
        (changed as Int).toInt()
        ac.MediaUtilsNews.StatusMessage(text, composer as app.alarm.store.m0_2, b3.t_2.G(7))
        return Unit
    }
}
