package recording

import ah.AlarmAudioSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

/**
 * R8 merged this class: the editor's sound row (ConditionalAction kind 1, its restart lambda) and, as the pending
 * util/future files extend it, androidx.concurrent AbstractFuture's AtomicHelper, whose members are not written (those
 * files are left out).
 */
abstract class RecordingScreenLayout {
    companion object {
        /** One sound of the editor's sound card: its title and [subtitle], marked while [enabled]; a tap runs [canMark]. */
        @JvmStatic
        @Composable
        fun render(source: AlarmAudioSource, subtitle: String, enabled: Boolean, canMark: () -> Any?) {
            Row(Modifier.fillMaxWidth().selectable(enabled, onClick = { canMark() }), verticalAlignment = Alignment.CenterVertically) {
                RadioButton(enabled, null)
                Column {
                    Text(source.title)
                    if (subtitle.isNotEmpty()) Text(subtitle, fontSize = 12.sp)
                }
            }
        }
    }
}
