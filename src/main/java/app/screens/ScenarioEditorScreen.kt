package app.screens

import ah.AlarmAudioSource
import ah.AlarmMode
import ah.AlarmScenario
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.window.Dialog
import androidx.compose.runtime.currentComposer
import app.ui.screens.TimeCardContent
import app.ui.screens.WeekDays
import app.ui.screens.VolumeSettingsContent
import app.ui.screens.ScheduleLoadCoroutine
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import ah.AudioSource
import app.sound.AlarmSoundPlayer
import app.sound.VoiceRecorder
import app.ui.screens.MediaPickerAction
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Context
import ah.AlarmStep
import ah.DeckType
import ah.Snapshots
import app.alarm.store.StateHolder
import app.billing.AlarmStepRow
import app.billing.StepPickerDialog
import app.billing.StepEditorDialog
import app.billing.addStage
import app.media.bundledAudioOption
import app.photo.model.DeckRepository
import app.ui.screens.MoveItemAction
import app.ui.screens.ChoiceSelectAction
import app.ui.screens.CustomDeckStore
import app.ui.screens.Difficulty
import app.ui.screens.InitialState
import app.ui.screens.ToggleStateAction
import app.ui.screens.StopRecordingAction
import app.ui.screens.ToggleAudioAction
import app.ui.screens.RecordingScreenContent
import recording.RecordingScreenLayout
import app.ui.screens.DifficultyRequest
import app.cards.CardMode
import app.cards.DeckModes
import editor.CustomDeckEditor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import ru.milevik.app.MilevikApplication
import app.ui.screens.AlarmAudioOption
import ru.milevik.app.R
import java.time.DayOfWeek

/**
 * The alarm editor of the route builder/{mode}/{id} (AlarmRouteContent type 0), written from its caller: [scenario] is
 * the draft kept in the session (it wins when present), else the alarm [scenarioId] read through [getScenario], else a
 * new alarm of [mode]. The cards follow the first commit's pieces: the title, the time card (the first commit's
 * TimeCardContent: the hour and minute fields and the picker dialog), the schedule (the first commit's RepeatSettingsContent: once or repeat with weekday chips),
 * the steps (the first commit's AlarmStepRow, StepPickerDialog and addStage; MoveItemAction moves a step).
 * [onTest] and [onCreate] get the edited alarm (HomeScreen's onTest and onCreate).
 */
@Composable
fun ScenarioEditorScreen(
    mode: String,
    scenarioId: Long,
    scenario: AlarmScenario?,
    getScenario: suspend (Long) -> AlarmScenario?,
    onBack: () -> Unit,
    onTest: (AlarmScenario) -> Unit,
    onCreate: (AlarmScenario) -> Unit,
) {
    var base by remember { mutableStateOf(scenario ?: newScenario(mode)) }
    val titleState = remember { mutableStateOf(base.title) }
    var title by titleState
    // Hour and minute are kept as zero-padded strings, as the first commit's editor keeps them ("07", "30").
    val hourState = remember { mutableStateOf(pad(base.hour)) }
    var hour by hourState
    val minuteState = remember { mutableStateOf(pad(base.minute)) }
    var minute by minuteState
    val repeatState = remember { mutableStateOf(base.repeatDays.isNotEmpty()) }
    var repeat by repeatState
    var days by remember { mutableStateOf(base.repeatDays) }
    var sound by remember { mutableStateOf(base.audioSources.firstOrNull()) }
    // The chosen sound as the card's list of sounds (the first commit's form); a sound the card's actions add is chosen.
    val soundItems = remember(sound) { mutableStateListOf<AlarmAudioSource>().apply { addAll(listOfNotNull(sound)) } }
    if (soundItems.lastOrNull() != sound) sound = soundItems.lastOrNull()
    val volumeState = remember { mutableStateOf(base.musicVolume) }
    var volume by volumeState
    val gradualState = remember { mutableStateOf(base.gradualVolume) }
    var gradual by gradualState
    val repeatUntilOffState = remember { mutableStateOf(base.repeatUntilDismissed) }
    var repeatUntilOff by repeatUntilOffState
    val shuffleState = remember { mutableStateOf(base.randomizeAudio) }
    val voiceVolumeState = remember { mutableStateOf(base.voiceVolume) }
    val timePickerState = remember { mutableStateOf(false) }
    var showTimePicker by timePickerState
    val steps = remember { mutableStateListOf<AlarmStep>().apply { addAll(base.steps) } }
    val selectedStep = remember { mutableStateOf<Int?>(null) }
    var stepMessage by remember { mutableStateOf<String?>(null) }
    // The step picker (InitialState) and the deck dialogs a step row opens (ChoiceSelectAction), over the own decks saved per type.
    val deckDialog = remember { mutableStateOf<Any?>(null) }
    val openStepPicker = remember { ToggleStateAction(0, b3.j1_2.of(deckDialog)) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val builtInAudioOptions = remember(context.packageName) { bundledAudioOptions(context.applicationContext) }
    val customDecks = remember(context.filesDir) { CustomDeckStore(java.io.File(context.filesDir, "custom_decks")) }
    // The own sounds (imported melodies, voice messages), the picker of an own melody, the voice recorder and the
    // player that plays a sound back, as the first commit's editor keeps them (AppUtilsKt: audioLibraryRepository,
    // audioPicker, recordPermissionLauncher, focusSound, audioPlayer).
    val application = context.applicationContext as MilevikApplication
    val userAudioFlow = remember(application.audioLibraryRepository) { application.audioLibraryRepository.observeAssets() }
    val userAudioAssets by userAudioFlow.collectAsState(initial = emptyList())
    val soundMessageState = remember { mutableStateOf<String?>(null) }
    var soundMessage by soundMessageState
    val recorder = remember { VoiceRecorder(context) }
    val isRecordingState = remember { mutableStateOf(false) }
    var isRecording by isRecordingState
    val audioPlayer = remember { AlarmSoundPlayer(context) }
    var voicesExpanded by remember { mutableStateOf(true) }
    var voicePlaying by remember { mutableStateOf(false) }
    var voiceProgress by remember { mutableStateOf(0f) }
    // The voice player's position while it plays; it stops at the end.
    LaunchedEffect(voicePlaying) {
        val player = audioPlayer.secondaryPlayer.player
        while (voicePlaying) {
            voiceProgress = if (player.duration > 0) (player.currentPosition.toFloat() / player.duration).coerceIn(0f, 1f) else 0f
            if (player.playbackState == androidx.media3.common.Player.STATE_ENDED) voicePlaying = false
            delay(200)
        }
    }
    // MediaPickerAction kind 0 asks for "audio/*"; a picked file goes through the melody import, which refuses a file
    // past AudioLimits with its message; an imported melody becomes the alarm's sound.
    val audioPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            scope.launch {
                runCatching { application.audioLibraryRepository.importAudio(uri) }
                    .onSuccess { sound = it; soundMessage = null }
                    .onFailure { soundMessage = it.message }
            }
        }
    }
    // Recording starts only after the permission is granted (LambdaBundle kind 23: a failed start leaves isRecording false).
    val recordPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            runCatching { recorder.start() }
                .onSuccess { isRecording = true; soundMessage = null }
                .onFailure { soundMessage = "Не удалось начать запись голосового сообщения" }
        }
    }
    // Leaving the screen while recording (CleanupTask's last kind): the recorder is stopped and released and its
    // partial file deleted; the player is closed in every case.
    DisposableEffect(Unit) {
        onDispose {
            if (isRecording) {
                runCatching { recorder.recorder?.stop() }
                recorder.recorder?.release()
                recorder.recorder = null
                recorder.outputFile?.delete()
                recorder.outputFile = null
            }
            audioPlayer.close()
        }
    }
    // The first commit's load (ScheduleLoadCoroutine): the draft, else the stored alarm, else for a new alarm the
    // default sound (the one the gradual-volume switch saves); the days and sounds it fills are then the editor's.
    LaunchedEffect(scenarioId) {
        val dayList = mutableStateListOf<Any?>()
        val sourceList = mutableStateListOf<Any?>(*listOfNotNull(sound).toTypedArray())
        val description = mutableStateOf(base.description)
        @Suppress("UNCHECKED_CAST")
        ScheduleLoadCoroutine(application, scenario, scenarioId, { id -> getScenario(id)?.also { base = it } }, dayList, sourceList,
            steps as SnapshotStateList<Any?>, b3.j1_2.of(titleState), b3.j1_2.of(description), b3.j1_2.of(hourState),
            b3.j1_2.of(minuteState), b3.j1_2.of(repeatState), b3.j1_2.of(shuffleState), b3.j1_2.of(volumeState as MutableState<Any?>),
            b3.j1_2.of(voiceVolumeState as MutableState<Any?>), b3.j1_2.of(gradualState as MutableState<Any?>),
            b3.j1_2.of(repeatUntilOffState as MutableState<Boolean?>))(le.a0_2.of(this))
        if (repeat) days = dayList.map { it as DayOfWeek }.toSet()
        sound = sourceList.firstOrNull() as AlarmAudioSource?
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Text(if (base.id == 0L) "Новый будильник" else "Будильник", fontSize = 24.sp)
        OutlinedTextField(title, { title = it }, Modifier.fillMaxWidth(), label = { Text("Название") }, singleLine = true)
        // The time card: the first commit's TimeCardContent kind 1 (the hour and minute fields, the picker's button).
        TimeCardContent(b3.j1_2.of(hourState), b3.j1_2.of(minuteState), b3.j1_2.of(timePickerState), 1)
            .invoke(this, b3.m0_2.wrap(currentComposer), 0)
        // The schedule card: the first commit's RepeatSettingsContent kind 1 (once or repeat, the weekday chips, and under
        // them its two buttons: every day, or none).
        RepeatSettingsContent(repeat, object : functions.Function1 { override fun invoke(value: Any?): Any { repeat = value as Boolean; return Unit } },
            days, object : functions.Function1 { override fun invoke(day: Any?): Any { days = toggleDay(days, day as DayOfWeek); return Unit } },
            object : functions.Action { override fun invoke(): Any { days = (WeekDays.weekDays as List<DayOfWeek>).toSet(); return Unit } },
            object : functions.Action { override fun invoke(): Any { days = emptySet(); return Unit } },
        ).invoke(b3.m0_2.wrap(currentComposer), 0)
        // The sound card: the system signal or one of the bundled tracks by group (an alarm's other sources stay while
        // its first one stays chosen), its volume, and the volume settings (VolumeSettingsContent's two switches).
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text("Мелодия")
            SoundRow("Сигнал будильника", sound == null) { sound = null }
            for ((group, options) in builtInAudioOptions.groupBy { it.group }) {
                Text(group, fontSize = 13.sp)
                for (option in options) {
                    RecordingScreenLayout.render(option.source, option.subtitle, sound?.uri == option.source.uri) { sound = option.source }
                }
            }
            val melodies = userAudioAssets.filter { it.source.kind != AudioSource.VOICE }
            if (melodies.isNotEmpty()) Text("Свои звуки", fontSize = 13.sp)
            for (asset in melodies) {
                RecordingScreenLayout.render(asset.source, "", sound?.uri == asset.source.uri) { sound = asset.source }
            }
            Button({ MediaPickerAction(d.o_2(audioPicker), 0).invoke() }) { Text("Загрузить свою мелодию") }
            sound?.let { chosen -> TextButton({ playAudioTrack(audioPlayer, volume, chosen) }) { Text("Прослушать") } }
            soundMessage?.let { Text(it, fontSize = 13.sp) }
            Text("Громкость")
            Slider(volume, { volume = it }, valueRange = 0f..1f)
            // The voice messages' section (the first commit's RecordingScreenContent and VoiceRecorderScreen): its record
            // button is StopRecordingAction (asks for the microphone, or stops and saves through CaptureCoroutine, and
            // the saved message is chosen), a message's mark ToggleAudioAction; play, position, volume and delete act
            // on the editor's player and the own sounds.
            val voices = userAudioAssets.filter { it.source.kind == AudioSource.VOICE }.map { it.source }
            val toggle = ToggleAudioAction(soundItems, audioPlayer, shuffleState, soundMessageState, volumeState, voiceVolumeState, scope, gradualState, application)
            val voicePlayer = audioPlayer.secondaryPlayer.player
            RecordingScreenContent(voicesExpanded, voices, isRecording, voicePlaying, soundItems.toList(), emptyList<String>(), voiceProgress,
                voiceVolumeState.value,
                action { voicesExpanded = !voicesExpanded },
                function { position -> if (voicePlayer.duration > 0) voicePlayer.seekTo(((position as Float) * voicePlayer.duration).toLong()) },
                function { level -> voiceVolumeState.value = level as Float; voicePlayer.volume = level },
                action {
                    StopRecordingAction(recorder, le.CoroutineScope.of(scope), d.o_2(recordPermissionLauncher), b3.j1_2.of(isRecordingState), application,
                        b3.j1_2.of(soundMessageState), DeckRepository(soundItems), audioPlayer, b3.j1_2.of(shuffleState), b3.j1_2.of(volumeState),
                        b3.j1_2.of(voiceVolumeState), b3.j1_2.of(gradualState)).invoke()
                },
                action {
                    val voice = sound?.takeIf { it.kind == AudioSource.VOICE } ?: voices.firstOrNull()
                    if (voicePlaying) audioPlayer.pause() else if (voice != null) playAudioTrack(audioPlayer, voiceVolumeState.value, voice)
                    voicePlaying = !voicePlaying && voice != null
                },
                function { voice ->
                    if (sound == voice) sound = null
                    scope.launch { application.audioLibraryRepository.deleteAsset(voice as AlarmAudioSource) }
                },
                function { voice -> toggle(voice as AlarmAudioSource) }, 0,
            ).invoke(b3.m0_2.wrap(currentComposer), 0)
            // The first commit's VolumeSettingsContent: its gradual switch also saves the alarm's sound as the default.
            VolumeSettingsContent(le.a0_2.of(scope), application, b3.j1_2.of(gradualState), soundItems, b3.j1_2.of(shuffleState),
                b3.j1_2.of(volumeState), b3.j1_2.of(voiceVolumeState), b3.j1_2.of(repeatUntilOffState)).invoke(b3.m0_2.wrap(currentComposer), 0)
        }
        // The steps card (SequenceCard): the steps in order, each moved, opened or deleted from its row, and the picker.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Этапы")
            steps.forEachIndexed { index, step ->
                AlarmStepRow(
                    step, ChoiceSelectAction(step, index, deckDialog, selectedStep), index > 0, index < steps.lastIndex,
                    MoveItemAction(index, DeckRepository(steps), StateHolder(selectedStep)), {}, { removeStage(steps, scope, context.applicationContext as MilevikApplication, index) },
                )
            }
            Button({ stepMessage = null; openStepPicker.invoke() }) { Text("Добавить этап") }
            stepMessage?.let { Text(it, fontSize = 13.sp) }
        }
        // The actions (AlarmActionsContent): back and the test beside it, the create below; the test and the create pass
        // the edited alarm to the access gate (AccessGateHandler).
        val edited = { editedScenario(base, title, hour, minute, repeat, days).copy(audioSources = if (sound?.uri == base.audioSources.firstOrNull()?.uri) base.audioSources else listOfNotNull(sound), musicVolume = volume, gradualVolume = gradual, repeatUntilDismissed = repeatUntilOff, steps = steps.toList()) }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            TextButton(onBack, Modifier.width(96.dp)) { Text("Назад") }
            Button({ onTest(edited()) }, Modifier.weight(1f)) { Text("Протестировать") }
        }
        Button({ onCreate(edited()) }, Modifier.fillMaxWidth()) { Text("Сохранить") }
    }
    if (deckDialog.value == InitialState) {
        StepPickerDialog(
            steps.any { it.type == DeckType.MILEVIK_NEWS }, steps.any { it.type == DeckType.MEME_PHRASE }, steps.any { it.type == DeckType.RIDDLE },
            { deckDialog.value = null },
        ) { type ->
            deckDialog.value = null
            // A math, memory or sequence step asks its level before it is added (DispatchAction kind 6, SetupActions).
            if (type in DeckModes.mathMemoryModes) {
                deckDialog.value = Difficulty(DifficultyRequest(type, null, CardMode.SYSTEM, DeckModes.withDeckMode(emptyMap(), CardMode.SYSTEM)))
                return@StepPickerDialog
            }
            // addStage refuses a type its rules don't allow (retired, or a second news, meme or riddle step).
            runCatching { addStage(steps, scope, context.applicationContext as MilevikApplication, type, emptyMap()) }
                .onFailure { stepMessage = it.message }
        }
    }
    CustomDeckEditor(steps, deckDialog, customDecks) { type, config ->
        @Suppress("UNCHECKED_CAST")
        runCatching { addStage(steps, scope, context.applicationContext as MilevikApplication, type, config as Map<String, Float>) }
            .onFailure { stepMessage = it.message }
    }
    // A step without a deck opens its settings (ChoiceSelectAction's customState; HomeScreen's editingIndex, EditStepDialog).
    selectedStep.value?.let { index ->
        steps.getOrNull(index)?.let { step ->
            StepEditorDialog(step, { selectedStep.value = null }) { updated ->
                steps[index] = updated
                selectedStep.value = null
            }
        }
    }
    if (showTimePicker) {
        TimePickerDialog(pickerHour(hour), pickerMinute(minute), { showTimePicker = false }) { h, m ->
            hour = pad(h)
            minute = pad(m)
            showTimePicker = false
        }
    }
}

/**
 * The time card's picker (HomeScreen's TimePickerDialog, missing), written from its caller: a dialog whose content is
 * the first commit's ScreenContent kind 1, the card around TimeCardContent kind 0 ("Выбери время", the clock, dismiss and confirm).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimePickerDialog(hour: Int, minute: Int, onDismiss: () -> Unit, onConfirm: (Int, Int) -> Unit) {
    val state = rememberTimePickerState(hour, minute, is24Hour = true)
    // The first commit's ScreenContent kind 1: TimeCardContent kind 0 on a full-width rounded card with a faint border.
    val card = app.alarm.ui.ScreenContent(state, functions.Action { onDismiss() }, functions.Function2 { h, m -> onConfirm(h as Int, m as Int) }, 1)
    @Suppress("UNCHECKED_CAST")
    Dialog(onDismiss, content = join.Join.adapt(card) as @Composable () -> Unit)
}

/** A step's delete: the list without it, renumbered, and the "stage_removed" event (AlarmStageEvent kind 1). */
internal fun removeStage(stages: SnapshotStateList<AlarmStep>, scope: CoroutineScope, application: MilevikApplication, index: Int) {
    val removed = stages.getOrNull(index) ?: return
    val rest = Snapshots.normalize(stages.filterIndexed { i, _ -> i != index })
    stages.clear()
    stages.addAll(rest)
    scope.launch { app.vision.AlarmStageEvent(application, removed, 1)() }
}

/** The first commit's playAudioTrack: the sound goes to the player's slot of its kind, at the alarm's volume. */
internal fun playAudioTrack(player: AlarmSoundPlayer, volume: Float, audioItem: AlarmAudioSource) {
    val kind = audioItem.kind
    player.play(
        if (kind == AudioSource.MUSIC) audioItem.uri else null,
        if (kind == AudioSource.VOICE) audioItem.uri else null,
        volume, 1f, false, false, false, false,
    )
}

private fun pad(value: Int) = value.toString().padStart(2, '0')

/** The picker opens at the typed time clamped to a valid one; text that is no number opens at 07:30. */
internal fun pickerHour(hour: String) = hour.toIntOrNull()?.coerceIn(0, 23) ?: 7

internal fun pickerMinute(minute: String) = minute.toIntOrNull()?.coerceIn(0, 59) ?: 30

internal fun toggleDay(days: Set<DayOfWeek>, day: DayOfWeek) = if (day in days) days - day else days + day

/** A new alarm as the first commit's editor starts it: "Мой будильник" at 07:30, once, no steps, full volume. */
internal fun newScenario(mode: String) = AlarmScenario(
    id = 0L, title = "Мой будильник", description = "",
    mode = AlarmMode.values().firstOrNull { it.name.equals(mode, ignoreCase = true) } ?: AlarmMode.MORNING,
    hour = 7, minute = 30, repeatDays = emptySet(), enabled = true, musicUri = null, voiceUri = null,
    musicVolume = 1f, voiceVolume = 1f, voiceRepeatSeconds = null, audioSources = emptyList(),
    randomizeAudio = false, gradualVolume = false, repeatUntilDismissed = false, randomize = false,
    steps = emptyList(), nextTriggerAt = null,
)

/** The draft as saved: the time as the picker reads it, the days only in repeat mode (once keeps none). */
internal fun editedScenario(base: AlarmScenario, title: String, hour: String, minute: String, repeat: Boolean, days: Set<DayOfWeek>) =
    base.copy(
        title = title,
        hour = pickerHour(hour),
        minute = pickerMinute(minute),
        repeatDays = if (repeat) days else emptySet(),
    )

@Composable
private fun SoundRow(title: String, selected: Boolean, onSelect: () -> Unit) {
    Row(Modifier.fillMaxWidth().selectable(selected, onClick = onSelect), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected, null)
        Text(title)
    }
}

/** The 18 tracks bundled in res/raw, as HomeScreen lists them (its builtInAudioOptions). */
internal fun bundledAudioOptions(appContext: Context): List<AlarmAudioOption> = listOf(
    appContext.bundledAudioOption("Шторм", "Резкий фирменный сигнал Vexora", "Агрессивные", R.raw.milevik_pulse),
    appContext.bundledAudioOption("Перегруз", "Плотный электронный сигнал", "Агрессивные", R.raw.milevik_signal),
    appContext.bundledAudioOption("Тревога", "Быстрый импульс для тяжёлого пробуждения", "Агрессивные", R.raw.milevik_neon),
    appContext.bundledAudioOption("Riot Drive", "Ударные, бас и жёсткий синтезатор", "Агрессивные", R.raw.milevik_track_riot),
    appContext.bundledAudioOption("Overdrive", "Быстрый электронно-роковый ритм", "Агрессивные", R.raw.milevik_track_overdrive),
    appContext.bundledAudioOption("Breaker", "Тяжёлый бас и рубленый бит", "Агрессивные", R.raw.milevik_track_breaker),
    appContext.bundledAudioOption("Орбита", "Бодрый ритм без резких пиков", "Средние", R.raw.milevik_orbit),
    appContext.bundledAudioOption("Восход", "Плавное начало и уверенный финал", "Средние", R.raw.milevik_sunrise),
    appContext.bundledAudioOption("Разряд", "Низкий бас и ровный импульс", "Средние", R.raw.milevik_crystal),
    appContext.bundledAudioOption("Motion", "Динамичный, но не резкий трек", "Средние", R.raw.milevik_track_motion),
    appContext.bundledAudioOption("City Pulse", "Ровный городской бит", "Средние", R.raw.milevik_track_city),
    appContext.bundledAudioOption("Focus", "Собранный ритм для мягкого старта", "Средние", R.raw.milevik_track_focus),
    appContext.bundledAudioOption("Аврора", "Мягкое светлое пробуждение", "Спокойные", R.raw.milevik_aurora),
    appContext.bundledAudioOption("Рассвет", "Спокойное нарастание", "Спокойные", R.raw.milevik_dawn),
    appContext.bundledAudioOption("Туман", "Низкий и ненавязчивый тон", "Спокойные", R.raw.milevik_mist),
    appContext.bundledAudioOption("Morning Air", "Мягкие аккорды и лёгкий ритм", "Спокойные", R.raw.milevik_track_morning),
    appContext.bundledAudioOption("Clouds", "Воздушный спокойный фон", "Спокойные", R.raw.milevik_track_clouds),
    appContext.bundledAudioOption("Soft Light", "Плавная утренняя мелодия", "Спокойные", R.raw.milevik_track_softlight),
)

/** A click handler under the name the decompiled sections take. */
private fun action(block: () -> Unit) = object : zd.Function0 { override fun invoke(): Any? { block(); return Unit } }

/** A one-argument handler under the name the decompiled sections take. */
private fun function(block: (Any?) -> Unit) = object : zd.Function1 { override fun invoke(value: Any?): Any? { block(value); return Unit } }
