/*
 * Wraps nine screen-state holders and services into one object that works as a single-argument
 * callback taking an AlarmAudioSource, so a composable can cache and pass it as one value.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import ru.milevik.app.MilevikApplication
import ru.milevik.core.alarm.AudioMixer
import ah.AlarmAudioSource

// Binds the screen state to toggleAudio so it can be passed on as a single-argument callback.
class ToggleAudioAction(
    val selectedSounds: SnapshotStateList<AlarmAudioSource>,
    val audioMixer: AudioMixer,
    val soundEnabled: MutableState<Boolean>,
    val fadeInEnabled: MutableState<*>,
    val loopEnabled: MutableState<Float>,
    val shuffleEnabled: MutableState<Float>,
    val scope: CoroutineScope,
    val previewPlaying: MutableState<*>,
    val application: MilevikApplication,
) : (AlarmAudioSource) -> Unit {
    /**
     * Forwards all nine fields in constructor order, with the clicked source appended last;
     * nothing is kept between calls.
     */
    override fun invoke(source: AlarmAudioSource) =
        toggleAudio(selectedSounds, audioMixer, soundEnabled, fadeInEnabled, loopEnabled, shuffleEnabled, scope, previewPlaying, application, source)
}
