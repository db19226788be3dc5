package app.ui.screens

import ah.AlarmAudioSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.billing.updateCards
import kotlinx.coroutines.CoroutineScope
import ru.milevik.app.MilevikApplication
import ru.milevik.core.alarm.AudioMixer

/** The first commit's updateCards under the name ToggleAudioAction calls, over the states as it holds them. */
@Suppress("UNCHECKED_CAST")
fun toggleAudio(
    sounds: SnapshotStateList<AlarmAudioSource>, player: AudioMixer, shuffle: MutableState<Boolean>, error: MutableState<*>,
    musicVolume: MutableState<Float>, voiceVolume: MutableState<Float>, scope: CoroutineScope, fadeIn: MutableState<*>,
    application: MilevikApplication, source: AlarmAudioSource,
) = updateCards(sounds, player, shuffle, error as MutableState<String?>, musicVolume, voiceVolume, scope, fadeIn as MutableState<Boolean>, application, source)
