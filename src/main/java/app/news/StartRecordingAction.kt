/*
 * Starts a video recording into a fresh cache file when the capture is ready and idle. invoke
 * checks free space, prunes old raw captures and prepares an audio-enabled recording with size and
 * duration caps. It then marks the status RECORDING and starts the recording with a
 * RecordingEventHandler that receives the shared timing, status and file states. Each failure path
 * sets ERROR status and an error message, calls onFinished, and leaves recordingRef null.
 */
package app.news

import android.content.Context
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

internal class StartRecordingAction(
    private val context: Context,
    private val onFinished: () -> Any?,
    private val videoCapture: MutableState<Any?>,
    private val cameraReady: MutableState<Any?>,
    private val recordingRef: MutableState<Any?>,
    private val recordingStatus: MutableState<Any?>,
    private val errorMessage: MutableState<Any?>,
    private val outputFile: MutableState<Any?>,
    private val recordingSession: SnapshotStateList<PhotoSegment>,
    private val cancelled: AtomicBoolean,
    private val scope: CoroutineScope,
    private val elapsedStartMillis: MutableLongState,
    private val elapsedMillis: MutableLongState,
    private val pausedMillis: MutableLongState,
    private val lastTickMillis: MutableLongState,
    private val hasPermission: MutableState<Any?>,
    private val isSaved: MutableState<Any?>,
    private val retakeFlag: MutableState<Any?>,
    private val retakeCount: MutableState<Any?>,
) : kotlin.jvm.internal.FunctionReferenceImpl(0, ac.MediaUtilsNews::class.java, "startRecording", "startRecording()V", 0), zd.a_2, fe.f_2 {
    override fun invoke() {
        val capture = videoCapture.value as d1.w0_2? ?: return
        // Returns silently, with no error, when the camera is not ready, a recording is already
        // held in recordingRef, or the status is anything but READY, so a repeated call cannot
        // start a parallel recording.
        if (!(cameraReady.value as Boolean) || recordingRef.value != null || recordingStatus.value != RenderState.READY) return
        // Require at least 700 MiB of free space before recording.
        val freeSpaceBytes = context.filesDir.usableSpace
        // The threshold is 700 × 1024 × 1024 = 734,003,200 bytes, which is above the 512 MiB file
        // cap set below.
        if (freeSpaceBytes < (700L * 1024L * 1024L)) {
            errorMessage.value = "Недостаточно свободного места для записи"
            recordingStatus.value = RenderState.ERROR
            onFinished()
            return
        }
        // Remove raw captures older than one day.
        val cleanupResult = File(context.cacheDir, "milevik_news/raw").let { dir ->
            dir.mkdirs()
            // listFiles returns null when the directory cannot be read, and then cleanup is
            // skipped; subdirectories are left alone, and a file modified within the last
            // 86,400,000 ms is kept.
            dir.listFiles()?.forEach { file ->
                if (!file.isFile) return@forEach
                if (file.lastModified() >= System.currentTimeMillis() - 86_400_000L) return@forEach
                file.delete()
            }
            dir
        }
        // A random UUID name gives every take its own file, so an earlier capture is never
        // overwritten.
        val destination = File(cleanupResult, "capture-${UUID.randomUUID()}.mp4")
        // Caps each take at 536,870,912 bytes (512 MiB) and 300,000 ms (5 minutes).
        val outputOptions = FileOutputOptions.Builder(destination)
            .setFileSizeLimit(536_870_912L)
            .setDurationLimitMillis(300_000L)
            .build()
        val pending = runCatching {
            capture.output.prepareRecording(context, outputOptions).withAudioEnabled()
        }.onFailure {
            destination.delete()
            errorMessage.value = "Запись не сохранилась. Попробуй ещё раз"
            recordingStatus.value = RenderState.ERROR
            onFinished()
            // Because onFailure's lambda is inline, this return leaves invoke itself, so
            // getOrThrow is reached only on success.
            return
        }.getOrThrow()
        // The file and RECORDING status are set before start, so event callbacks arriving from
        // start already see them.
        outputFile.value = destination
        recordingStatus.value = RenderState.RECORDING
        val eventHandler = RecordingEventHandler(
            recordingSession,
            cancelled,
            destination,
            onFinished,
            scope,
            b3.r1_2.of(elapsedStartMillis),
            b3.r1_2.of(elapsedMillis),
            b3.r1_2.of(pausedMillis),
            b3.r1_2.of(lastTickMillis),
            hasPermission,
            recordingRef,
            outputFile,
            errorMessage,
            recordingStatus,
            isSaved,
            videoCapture,
            retakeFlag,
            context,
            retakeCount,
        )
        val recording = runCatching {
            // Recording events are delivered on the main thread through the main executor.
            pending.start(ContextCompat.getMainExecutor(context), eventHandler)
        }.getOrElse {
            // If start throws, the file reference set above is undone and the result is null, so
            // recordingRef stays empty.
            destination.delete()
            outputFile.value = null
            recordingStatus.value = RenderState.ERROR
            errorMessage.value = "Запись не сохранилась. Попробуй ещё раз"
            onFinished()
            null
        }
        recordingRef.value = recording
    }
}
