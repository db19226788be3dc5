package app.ui.screens

import ah.AlarmAudioSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.billing.launchStageUpdate
import kotlinx.coroutines.CoroutineScope
import ru.milevik.app.MilevikApplication
import ru.milevik.core.alarm.AudioMixer

/**
 * A sound of the editor's sound card chosen or dropped (ToggleAudioAction's sound tap; CaptureCoroutine's saved voice
 * message, which is new and so is chosen): [source] joins the alarm's [sounds] or leaves them, the card's [error] line
 * clears, and the sounds with the volume settings are saved as the default through launchStageUpdate, as the card's
 * sliders (StageEditorCallback) and switches save them. The same state the sliders get, in StageEditorCallback's order.
 */
@Suppress("UNCHECKED_CAST")
fun toggleAudio(
    sounds: SnapshotStateList<AlarmAudioSource>,
    player: AudioMixer,
    shuffle: MutableState<Boolean>,
    error: MutableState<*>,
    musicVolume: MutableState<Float>,
    voiceVolume: MutableState<Float>,
    scope: CoroutineScope,
    fadeIn: MutableState<*>,
    application: MilevikApplication,
    source: AlarmAudioSource,
) {
    val index = sounds.indexOfFirst { it.uri == source.uri }
    if (index >= 0) sounds.removeAt(index) else sounds.add(source)
    (error as MutableState<String?>).value = null
    launchStageUpdate(sounds, scope, shuffle, musicVolume, voiceVolume, fadeIn as MutableState<Boolean>, application)
}
