@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.billing

import ah.AlarmAudioSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.news2.DefaultAlarmAudio
import app.news2.StoredAlarmAudioSource
import app.news2.clear
import app.news2.database
import app.news2.save
import audio.AudioDispatchers
import data.SqlExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.milevik.app.MilevikApplication
import theme.AppColors

// Part of the facade AppUtilsKt (app/billing/AppUtilsKt.kt holds the rest): the default sound settings that the
// editor's volume settings (VolumeSettingsContent) save, and their switch row.

fun readFlag(state: MutableState<Boolean>): Boolean = state.value

fun launchStageUpdate(
    audioItems: SnapshotStateList<AlarmAudioSource>,
    scope: CoroutineScope,
    shuffleState: MutableState<Boolean>,
    musicVolumeState: MutableState<Float>,
    voiceVolumeState: MutableState<Float>,
    fadeInState: MutableState<Boolean>,
    application: MilevikApplication,
    sources: List<AlarmAudioSource> = emptyList(),
    musicVolume: Float = 0f,
    voiceVolume: Float = 0f,
    fadeIn: Boolean = false,
    defaultsMask: Int = 0xe80,
) {
    // Set bits in defaultsMask take the current state values instead of the passed arguments.
    val selected = if ((defaultsMask and 0x80) != 0) audioItems.toList() else sources
    // Shuffle always comes from state, whatever the mask holds. For example, 0x280 takes the items
    // and music volume from state but the voice volume and fade-in from the arguments.
    val shuffle = readFlag(shuffleState)
    val music = if ((defaultsMask and 0x200) != 0) musicVolumeState.value else musicVolume
    val voice = if ((defaultsMask and 0x400) != 0) voiceVolumeState.value else voiceVolume
    val fade = if ((defaultsMask and 0x800) != 0) fadeInState.value else fadeIn
    scope.launch {
        saveAudioSelection(application, selected, shuffle, music, voice, fade)
    }
}

/** launchStageUpdate as the sound card's sliders (StageEditorCallback) call it: the list as its holder, every value given. */
fun launchStageUpdate(
    audioItems: app.photo.model.DeckRepository<AlarmAudioSource>, scope: CoroutineScope, shuffleState: MutableState<Boolean>,
    musicVolumeState: MutableState<Float>, voiceVolumeState: MutableState<Float>, fadeInState: MutableState<Boolean>,
    application: MilevikApplication, sources: List<AlarmAudioSource>?, musicVolume: Float, voiceVolume: Float, fadeIn: Boolean, defaultsMask: Int,
) = launchStageUpdate(audioItems.list, scope, shuffleState, musicVolumeState, voiceVolumeState, fadeInState, application,
    sources.orEmpty(), musicVolume, voiceVolume, fadeIn, defaultsMask)

/** Compose's lerp(start, stop, fraction) (ui-util) under the name R8 gave it in this facade. */
fun lerpFloat(start: Float, stop: Float, fraction: Float): Float = androidx.compose.ui.util.lerp(start, stop, fraction)

suspend fun saveAudioSelection(
    application: MilevikApplication,
    sources: List<AlarmAudioSource>,
    shuffle: Boolean,
    musicVolume: Float,
    voiceVolume: Float,
    fadeIn: Boolean,
) {
    val selected = SqlExecutor.copyOf(sources)
    // An empty selection clears the stored defaults instead of saving an empty list.
    if (selected.isEmpty()) {
        val store = application.settingsStore
        // Store access runs on the context that AudioDispatchers gives for the store's database.
        withContext(AudioDispatchers.contextFor(store.database)) { store.clear() }
    } else {
        val store = application.settingsStore
        // Duplicate URIs keep their first occurrence, and at most 20 entries are kept. For
        // example, 25 sources with 3 repeated URIs give 22 unique ones, and 20 of those are
        // stored.
        val selection = selected.asSequence().distinctBy { it.uri }.take(20).toList()
        require(selection.isNotEmpty()) { "Default audio selection is empty" }
        val settings = DefaultAlarmAudio(
            selection,
            shuffle && SqlExecutor.isMultiple(selection),
            musicVolume,
            voiceVolume,
            fadeIn,
        )
        val stored = selection.map { StoredAlarmAudioSource(it.uri, it.kind.name, it.title) }
        withContext(AudioDispatchers.contextFor(store.database)) { store.save(stored, settings, selection) }
    }
}

@Composable
fun LabeledTextRow(label: String, enabled: Boolean, onClick: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight pushes the switch to the row's end.
        Text(text = label, color = AppColors.text, modifier = Modifier.weight(1f))
        Switch(checked = enabled, onCheckedChange = onClick)
    }
}


/** LabeledTextRow as the decompiled callers call it (R8 put the mask and the composer first). */
@Suppress("UNCHECKED_CAST")
fun LabeledTextRow(changed: Int, composer: Composer, label: String, onClick: (Any?) -> Any?, enabled: Boolean) {
    (labeledTextRow as androidx.compose.runtime.internal.ComposableLambda).invoke(label, enabled, onClick as (Boolean) -> Unit, b3.m0_2.real(composer), changed)
    b3.m0_2.sync(composer)
}

private val labeledTextRow: @Composable (String, Boolean, (Boolean) -> Unit) -> Unit = { label, enabled, onClick -> LabeledTextRow(label, enabled, onClick) }
