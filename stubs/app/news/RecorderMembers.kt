/**
 * Members of library classes under the names the news recording's first-commit code calls them (RecordingEventHandler):
 * a recording event's stats (VideoRecordEvent.getRecordingStats) and their duration (RecordingStats.getRecordedDurationNanos),
 * a clock's update (MutableLongState.setLongValue), the camera provider's dismiss and clear (unbindAll).
 */
package app.news

import androidx.camera.video.RecordingStats
import androidx.camera.video.VideoRecordEvent
import androidx.compose.runtime.MutableLongState

val VideoRecordEvent.stats: RecordingStats get() = recordingStats

val RecordingStats.durationNanos: Long get() = recordedDurationNanos

fun MutableLongState.update(value: Long) {
    longValue = value
}

fun c1.h_2.dismiss() = unbindAll()

fun c1.h_2.clear() = unbindAll()
