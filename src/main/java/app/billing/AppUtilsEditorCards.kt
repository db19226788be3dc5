@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.billing

import ah.AlarmAudioSource
import ah.AlarmStep
import ah.DeckType
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.alarm.store.StateHolder
import app.alarm.ui.ScenarioSelectionSlots
import app.audio.UserAudioAsset
import app.cards.CardMode
import app.cards.DeckModes
import app.photo.model.DeckRepository
import app.sound.AlarmSoundPlayer
import app.sound.VoiceRecorder
import app.ui.screens.AlarmAudioOption
import app.ui.screens.StageEditorCallback
import app.ui.screens.ToggleAudioAction
import app.ui.screens.VoiceMessagesSection
import recording.RecordingScreenLayout
import ah.AudioSource
import app.ui.screens.ChoiceSelectAction
import app.ui.screens.CustomDeckStore
import app.ui.screens.Difficulty
import app.ui.screens.DifficultyRequest
import app.ui.screens.MoveItemAction
import editor.CustomDeckEditor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.milevik.app.MilevikApplication
import ru.milevik.app.prepareStage
import java.io.File

// Part of the facade AppUtilsKt: the cards and the step picker that the alarm editor (HomeScreen, AppUtilsKt.kt)
// calls and the first commit lacks, written from those calls. They draw the first commit's pieces where it has them
// (AlarmStepRow, MoveItemAction, ChoiceSelectAction, StepPickerDialog, ScenarioSelectionSlots, updateCards, playAudioTrack).

/** The editor's head: new or stored alarm, its title and its description. */
@Composable
fun HomeCreateCard(title: String, onTitleChange: (String) -> Unit, text: String, onTextChange: (String) -> Unit, latestDurationMs: Long) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(if (latestDurationMs > 0L) "Будильник" else "Новый будильник", fontSize = 24.sp)
        OutlinedTextField(title, onTitleChange, Modifier.fillMaxWidth(), label = { Text("Название") }, singleLine = true)
        OutlinedTextField(text, onTextChange, Modifier.fillMaxWidth(), label = { Text("Описание") })
    }
}

/** The schedule card: the first commit's ScenarioSelectionSlots kind 1 (RepeatSettingsContent kind 1) over the draft's repeat flag and days. */
@Composable
fun RepeatSchedule(repeat: MutableState<Boolean>, days: SnapshotStateList<Any?>) = ScenarioSelectionSlots(days, 1, repeat).Content()

/**
 * The steps card: each step as the first commit's AlarmStepRow (moved by MoveItemAction, opened by ChoiceSelectAction:
 * its deck choice here, its settings through [onEdit]; its drag handle reports the dragged row), and the add button.
 */
@Composable
fun SequenceCard(steps: SnapshotStateList<AlarmStep>, onAdd: () -> Unit, onEdit: (Int) -> Unit, onDragIndexChange: (Int?) -> Unit) {
    val context = LocalContext.current
    val application = context.applicationContext as MilevikApplication
    val scope = rememberCoroutineScope()
    val deckDialog = remember { mutableStateOf<Any?>(null) }
    val editRequest = remember { mutableStateOf<Int?>(null) }
    val customDecks = remember(context.filesDir) { CustomDeckStore(File(context.filesDir, "custom_decks")) }
    var stepMessage by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(editRequest.value) {
        editRequest.value?.let { onEdit(it) }
        editRequest.value = null
    }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Этапы")
        steps.forEachIndexed { index, step ->
            AlarmStepRow(
                step, ChoiceSelectAction(step, index, deckDialog, editRequest), index > 0, index < steps.lastIndex,
                MoveItemAction(index, DeckRepository(steps), StateHolder(editRequest)), { onDragIndexChange(if (it) index else null) },
                { removeStage(steps, scope, application, index) },
            )
        }
        Button(onAdd) { Text("Добавить этап") }
        stepMessage?.let { Text(it, fontSize = 13.sp) }
    }
    CustomDeckEditor(steps, deckDialog, customDecks) { type, config ->
        @Suppress("UNCHECKED_CAST")
        runCatching { addStage(steps, scope, application, type, config as Map<String, Float>) }.onFailure { stepMessage = it.message }
    }
}

/**
 * The step picker (the first commit's StepPickerDialog): a picked type becomes a new step; a math, memory or sequence
 * step asks its level first (the difficulty card of the deck dialogs), and keeps it in its config.
 */
@Composable
fun CategoryList(hasNews: Boolean, hasMeme: Boolean, hasRiddle: Boolean, onDismiss: () -> Unit, onPick: (AlarmStep) -> Unit) {
    val context = LocalContext.current
    val application = context.applicationContext as MilevikApplication
    val scope = rememberCoroutineScope()
    val deckDialog = remember { mutableStateOf<Any?>(null) }
    val customDecks = remember(context.filesDir) { CustomDeckStore(File(context.filesDir, "custom_decks")) }
    val pick = { type: DeckType, config: Map<String, Any?> ->
        onPick(AlarmStep(type, config))
        scope.launch { application.prepareStage(type) }
        Unit
    }
    if (deckDialog.value == null) {
        StepPickerDialog(hasNews, hasMeme, hasRiddle, onDismiss) { type ->
            if (type in DeckModes.mathMemoryModes) {
                deckDialog.value = Difficulty(DifficultyRequest(type, null, CardMode.SYSTEM, DeckModes.withDeckMode(emptyMap(), CardMode.SYSTEM)))
            } else {
                pick(type, emptyMap())
            }
        }
    }
    CustomDeckEditor(remember { mutableStateListOf() }, deckDialog, customDecks, pick)
}

/**
 * The sound card: the bundled tracks by group and the own sounds, each chosen or left out of [sources] by the first
 * commit's updateCards (at most 20; its message goes to [onSourcesError]), a chosen sound played back by playAudioTrack;
 * the own sound's import and the voice message's recording ([optionalEnabled] shows them); the random order of the
 * chosen sounds ([mandatoryEnabled]); the two volumes (StageEditorCallback kinds 0 and 1). Their saves of the default sound settings keep the gradual switch ([gradual]). [mandatorySteps] stays empty: the chosen sounds are all in [sources].
 */
@Composable
fun SoundLibraryCard(
    app: MilevikApplication,
    assets: List<UserAudioAsset>,
    builtInOptions: List<AlarmAudioOption>,
    builtInEnabled: Boolean,
    onBuiltInEnabledChange: (Boolean) -> Unit,
    mandatorySteps: SnapshotStateList<AlarmAudioOption>,
    optionalSteps: SnapshotStateList<Any?>,
    mandatoryEnabled: Boolean,
    onMandatoryEnabledChange: (Boolean) -> Unit,
    mandatoryVolume: Float,
    onMandatoryVolumeChange: (Float) -> Unit,
    optionalEnabled: Boolean,
    onOptionalEnabledChange: (Boolean) -> Unit,
    optionalVolume: Float,
    onOptionalVolumeChange: (Float) -> Unit,
    sources: SnapshotStateList<Any?>,
    onSourcesError: (String?) -> Unit,
    focusSound: VoiceRecorder,
    audioPlayer: AlarmSoundPlayer,
    isRecording: Boolean,
    statusMessage: String?,
    onImport: () -> Unit,
    onRecord: () -> Unit,
    gradual: MutableState<Boolean>,
) {
    val scope = rememberCoroutineScope()
    val randomize = remember { mutableStateOf(mandatoryEnabled) }.apply { value = mandatoryEnabled }
    val musicVolume = remember { mutableStateOf(mandatoryVolume) }.apply { value = mandatoryVolume }
    val voiceVolume = remember { mutableStateOf(optionalVolume) }.apply { value = optionalVolume }
    val fade = gradual
    val error = remember { mutableStateOf<String?>(null) }
    @Suppress("UNCHECKED_CAST")
    val chosen = sources as SnapshotStateList<AlarmAudioSource>
    val select = remember(chosen, audioPlayer, scope, app) { ToggleAudioAction(chosen, audioPlayer, randomize, error, musicVolume, voiceVolume, scope, fade, app) }
    // The volume sliders: the first commit's StageEditorCallback kinds 0 (the music's gain) and 1 (the voice's volume),
    // each saving the default sound settings.
    val musicSlider = remember(chosen, audioPlayer, scope, app) { StageEditorCallback(audioPlayer, b3.j1_2.of(musicVolume), DeckRepository(chosen),
        le.a0_2.of(scope), b3.j1_2.of(randomize), b3.j1_2.of(voiceVolume), b3.j1_2.of(fade), app, 0) }
    val voiceSlider = remember(chosen, audioPlayer, scope, app) { StageEditorCallback(audioPlayer, b3.j1_2.of(voiceVolume), DeckRepository(chosen),
        le.a0_2.of(scope), b3.j1_2.of(randomize), b3.j1_2.of(musicVolume), b3.j1_2.of(fade), app, 1) }
    val toggle = { source: AlarmAudioSource ->
        select(source)
        onSourcesError(error.value)
    }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("Мелодия")
        SwitchRow("Встроенные мелодии", builtInEnabled, onBuiltInEnabledChange)
        if (builtInEnabled) {
            for ((group, options) in builtInOptions.groupBy { it.group }) {
                Text(group, fontSize = 13.sp)
                for (option in options) RecordingScreenLayout.render(option.source, option.subtitle, chosen.any { it.uri == option.source.uri }) { toggle(option.source) }
            }
        }
        SwitchRow("Свои звуки", optionalEnabled, onOptionalEnabledChange)
        if (optionalEnabled) {
            for (asset in assets.filter { it.source.kind != AudioSource.VOICE }) {
                RecordingScreenLayout.render(asset.source, "", chosen.any { it.uri == asset.source.uri }) { toggle(asset.source) }
            }
            Button(onImport) { Text("Загрузить свою мелодию") }
            VoiceMessagesSection(app, assets, chosen, audioPlayer, isRecording, onRecord, toggle,
                optionalVolume) { voiceSlider.invoke(it); onOptionalVolumeChange(it) }
        }
        SwitchRow("Случайный порядок", mandatoryEnabled, onMandatoryEnabledChange)
        chosen.firstOrNull()?.let { sound -> TextButton({ playAudioTrack(audioPlayer, musicVolume, voiceVolume, sound) }) { Text("Прослушать") } }
        statusMessage?.let { Text(it, fontSize = 13.sp) }
        Text("Громкость")
        Slider(mandatoryVolume, { musicSlider.invoke(it); onMandatoryVolumeChange(it) }, valueRange = 0f..1f)
    }
}

/** The own decks saved per step type (CustomDeckStore): a saved deck is added as a new step with its cards. */
@Composable
fun SavedDecksCard(customDecks: CustomDeckStore, steps: SnapshotStateList<AlarmStep>, expanded: Boolean, onExpandedChange: (Boolean) -> Unit,
                   repository: MilevikApplication) {
    val scope = rememberCoroutineScope()
    var stepMessage by remember { mutableStateOf<String?>(null) }
    val saved = remember(expanded, steps.size) { DeckModes.allModes.mapNotNull { type -> customDecks.load(type)?.let { type to it } } }
    if (saved.isEmpty()) return
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        SwitchRow("Сохранённые колоды", expanded, onExpandedChange)
        stepMessage?.let { Text(it, fontSize = 13.sp) }
        if (expanded) {
            for ((type, config) in saved) {
                TextButton({ runCatching { addStage(steps, scope, repository, type, config as Map<String, Float>) }.onFailure { stepMessage = it.message } }) { Text(categoryTitle(type)) }
            }
        }
    }
}

@Composable
private fun SwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().toggleable(checked, onValueChange = onChange), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked, null)
    }
}

/** A step's delete: the list without it, renumbered, and the "stage_removed" event (AlarmStageEvent kind 1). */
internal fun removeStage(stages: SnapshotStateList<AlarmStep>, scope: CoroutineScope, application: MilevikApplication, index: Int) {
    val removed = stages.getOrNull(index) ?: return
    val rest = ah.Snapshots.normalize(stages.filterIndexed { i, _ -> i != index })
    stages.clear()
    stages.addAll(rest)
    scope.launch { app.vision.AlarmStageEvent(application, removed, 1)() }
}
