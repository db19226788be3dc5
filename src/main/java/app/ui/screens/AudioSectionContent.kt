/*
 * Draws a voice-message list from plain lists and callbacks given at construction. The class holds
 * no state of its own: a checkbox, delete, record, play or slider change goes back only through
 * its callback, and shows once the caller builds a new instance with new values. invoke runs Body
 * with the composer it is handed. Body lays out one row per item, then the record button, then the
 * playback controls when items exist.
 */
package app.ui.screens

import ah.AlarmAudioSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The voice messages' list under VoiceRecorderScreen's header (its AnimatedVisibility content), written from its
 * caller: each message ([audioItems], named [audioNames], lasting [audioDurations]) with its choice mark (chosen while in
 * [selectedItems]; [onSelect]) and its delete button ([onDelete]); the record button ([onRecord]; "Остановить запись"
 * while [isRecording]); while there are messages, the play button ([onPlayPause], an icon), the position ([progress], [onSeek])
 * and the volume ([volume], [onVolumeChange]).
 */
class AudioSectionContent(
    val audioItems: List<*>,
    val audioNames: List<*>,
    val audioDurations: List<*>,
    val progress: Float,
    val onSeek: zd.Function1,
    val volume: Float,
    val onVolumeChange: zd.Function1,
    val isPlaying: Boolean,
    val isRecording: Boolean,
    val onPlayPause: zd.Function0,
    val onRecord: zd.Function0,
    val onDelete: zd.Function1,
    val selectedItems: HashSet<*>,
    val onSelect: zd.Function1,
) : zd.f_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // The composable lambda is cast to its (Composer, Int) form so it can run on the untyped
        // composer argument; the changed flags passed in are dropped and 0 is given instead.
        val body: @Composable () -> Unit = { Body() }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(b3.m0_2.real(composer as Composer), 0)
        b3.m0_2.sync(composer)
        return Unit
    }

    @Composable
    private fun Body() {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Names and durations are matched to items by index. With 3 items and 2 names, the
            // third row falls back to the item's own title and shows no duration line.
            audioItems.forEachIndexed { index, item ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // A row is checked when its item is in selectedItems, so equal items in the
                    // list share one checked state.
                    Checkbox(item in selectedItems, { onSelect.invoke(item) })
                    Column(Modifier.weight(1f)) {
                        // The fallback also covers a null name at that index; the item must then
                        // be an AlarmAudioSource, or the cast throws.
                        Text(audioNames.getOrNull(index)?.toString() ?: (item as AlarmAudioSource).title)
                        // A null or empty duration draws no second line, so the row keeps only its
                        // name.
                        audioDurations.getOrNull(index)?.toString()?.takeIf { it.isNotEmpty() }?.let { Text(it, fontSize = 12.sp) }
                    }
                    IconButton({ onDelete.invoke(item) }) { Icon(Icons.Filled.Delete, "Удалить") }
                }
            }
            Button({ onRecord.invoke() }) { Text(if (isRecording) "Остановить запись" else "Записать голосовое сообщение") }
            // With no items, the play button and both sliders are left out, but the record button
            // stays.
            if (audioItems.isNotEmpty()) {
                IconButton({ onPlayPause.invoke() }) {
                    Icon(if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow, if (isPlaying) "Пауза" else "Воспроизвести")
                }
                // Both sliders use Slider's default 0..1 range, so progress and volume are
                // expected in it; each drag step is reported at once, not only on release.
                Slider(progress, { onSeek.invoke(it) })
                Slider(volume, { onVolumeChange.invoke(it) })
            }
        }
    }
}
