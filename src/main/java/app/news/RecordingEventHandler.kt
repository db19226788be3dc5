/*
 * Reacts to CameraX recording events for a captured clip. A start resets the timers and the
 * timestamp list, and status events keep the recorded duration and last update time current. The
 * finalize event either discards the temporary file or turns the timestamps into time ranges and
 * hands them, with the file, to AssembleClipTask in the given scope. Failures set an error
 * message, mark the render status ERROR and call onFailure.
 */
package app.news

import android.content.Context
import android.os.SystemClock
import androidx.camera.video.VideoRecordEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.alarm.store.Timer
import app.compose.effects.NullObject
import app.photo.model.RecordingSession
import app.timing.buildTimeRanges
import androidx.core.util.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class RecordingEventHandler(
    private val timestamps: SnapshotStateList<PhotoSegment>,
    private val isRecording: AtomicBoolean,
    private val tempFile: File,
    private val onFailure: () -> Any?,
    private val scope: CoroutineScope,
    private val pauseTimer: Timer,
    private val elapsedTimer: Timer,
    private val lastTimer: Timer,
    private val frameTimer: Timer,
    private val isPaused: MutableState<Any?>,
    private val pendingResult: MutableState<Any?>,
    private val pendingSave: MutableState<Any?>,
    private val errorMessage: MutableState<Any?>,
    private val renderStatus: MutableState<Any?>,
    private val segments: MutableState<Any?>,
    private val pendingRecord: MutableState<Any?>,
    private val overlay: MutableState<Any?>,
    private val appContext: Context,
    private val progress: MutableState<Any?>,
) : Consumer<VideoRecordEvent> {

    override fun accept(o: VideoRecordEvent) {
        val event = o as VideoRecordEvent
        val isStart = event is VideoRecordEvent.Start
        if (isStart) {
            // Both timers start from the same clock reading, and the list is left holding a single
            // 0 entry as its starting mark.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            pauseTimer.update(elapsedRealtime)
            elapsedTimer.update(elapsedRealtime)
            timestamps.clear()
            timestamps.add(0L)
            lastTimer.update(0L)
            frameTimer.update(elapsedRealtime)
            isPaused.value = false
            return
        }
        if (event is VideoRecordEvent.Status) {
            // durationNanos is converted to milliseconds: 2,500,000,000 ns becomes 2500.
            lastTimer.update(event.stats.durationNanos / 1000000L)
            frameTimer.update(SystemClock.elapsedRealtime())
            return
        }
        if (event is VideoRecordEvent.Finalize) {
            // Cleared first on every finalize, whatever the outcome.
            pendingResult.value = null
            val recording = isRecording.get()
            // When isRecording is false the clip is dropped quietly, with no error status and no
            // onFailure call.
            if (!recording) {
                tempFile.delete()
                pendingSave.value = null
                return
            }
            val error = event.error
            // Zero means the recording finalized without error; any other code takes the error
            // path at the end.
            if (error == 0) {
                val value = segments.value as NewsEpisode?
                if (value == null) {
                    tempFile.delete()
                    pendingSave.value = null
                    return
                }
                val durationMs = event.stats.durationNanos / 1000000L
                // The end time is at least 1 ms and at least one past the last timestamp: a 0 ms
                // duration with a last timestamp of 4000 gives max(1, 4001) = 4001.
                val minDuration = if (durationMs < 1L) 1L else durationMs
                val lastTimestamp = timestamps.lastOrNull() as Long?
                val max = Math.max(minDuration, (lastTimestamp ?: 0L) + 1L)
                // Wrapped in runCatching so that a failure to build ranges reports an error
                // instead of escaping the callback.
                val ranges = runCatching {
                    buildTimeRanges(value.sentences, RecordingSession.snapshotOf(timestamps).values, max)
                }
                if (ranges.exceptionOrNull() == null) {
                    val list = ranges.getOrNull() as List<*>
                    // Pending state is cleared and the overlay dismissed before PROCESSING is set
                    // and assembly starts; the temp file is kept for the task.
                    pendingSave.value = null
                    pendingRecord.value = null
                    val overlayValue = overlay.value as NullObject?
                    overlayValue?.dismiss()
                    renderStatus.value = CaptureState.PROCESSING
                    val setup = AssembleClipTask(
                        appContext,
                        tempFile,
                        list,
                        isRecording,
                        onFailure,
                        progress,
                        renderStatus,
                        errorMessage,
                    )
                    scope.launch(block = setup)
                } else {
                    // Same cleanup as the recording-error branch below, but with its own message.
                    tempFile.delete()
                    pendingSave.value = null
                    errorMessage.value = "Не удалось сохранить моменты переключения текста"
                    renderStatus.value = CaptureState.ERROR
                    onFailure.invoke()
                }
            } else {
                tempFile.delete()
                pendingSave.value = null
                errorMessage.value = "Запись не сохранилась. Попробуй ещё раз"
                renderStatus.value = CaptureState.ERROR
                onFailure.invoke()
            }
        }
    }
}
