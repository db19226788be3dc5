package app.billing

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import ah.AlarmScenario
import ah.AlarmStep
import ah.DeckType
import app.sound.AlarmSoundPlayer
import app.sound.VoiceRecorder
import app.challenge.ChallengeOptions
import app.challenge.ChallengeSettings
import app.dialogs.ChallengeOptionsDialog
import app.dialogs.ChallengeSettingsDialog
import app.dialogs.CustomChallengeDialog
import app.ui.screens.AlarmAudioOption
import app.home.AlarmPlan
import app.ui.screens.CustomDeckStore
import app.home.HomeDialog
import app.media.bundledAudioOption

import java.io.File

import kotlinx.coroutines.launch

import ru.milevik.app.MilevikApplication
import ru.milevik.app.R

@JvmField
var cachedIcon: e4.f_2? = null

/**
 * All editor state lives in plain remember, so it survives recomposition but is lost on
 * configuration change or process death.
 */
@Composable
fun HomeScreen(
    route: String?,
    latestDurationMs: Long,
    latestScenario: AlarmScenario?,
    load: (Long, AlarmScenario?) -> Unit,
    onBack: () -> Unit,
    onTest: (AlarmPlan) -> Unit,
    onCreate: (AlarmPlan) -> Unit
) {
    val context = LocalContext.current
    val app = context.applicationContext as MilevikApplication
    val scope = rememberCoroutineScope()
    var title by remember { mutableStateOf("Мой будильник") }
    var text by remember { mutableStateOf("") }
    // Hour and minute are kept as zero-padded strings, for example "07" and "30", not as numbers.
    var hour by remember { mutableStateOf("07") }
    var minute by remember { mutableStateOf("30") }
    var done by remember { mutableStateOf(false) }
    val mandatoryDeck = remember { mutableStateListOf<AlarmAudioOption>() }
    val optionalDeck = remember { mutableStateListOf<AlarmAudioOption>() }
    var mandatoryEnabled by remember { mutableStateOf(false) }
    var mandatoryVolume by remember { mutableStateOf(1f) }
    var optionalVolume by remember { mutableStateOf(1f) }
    var optionalEnabled by remember { mutableStateOf(false) }
    var builtInSoundsEnabled by remember { mutableStateOf(true) }
    val steps = remember { mutableStateListOf<AlarmStep>() }
    var dialogState by remember { mutableStateOf<HomeDialog?>(null) }
    var showTimePicker by remember { mutableStateOf(false) }
    var editingIndex by remember { mutableStateOf<Int?>(null) }
    var draggedIndex by remember { mutableStateOf<Int?>(null) }
    var showSavedDecks by remember { mutableStateOf(false) }
    var statusMessage by remember { mutableStateOf<String?>(null) }
    var isRecording by remember { mutableStateOf(false) }
    val focusSound = remember { VoiceRecorder(context) }
    val audioPlayer = remember { AlarmSoundPlayer(context) }
    // Keyed on the package name, so the bundled list is built once and not on every recomposition.
    val builtInAudioOptions = remember(context.packageName) {
        val appContext = context.applicationContext
        listOf(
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
            appContext.bundledAudioOption("Soft Light", "Плавная утренняя мелодия", "Спокойные", R.raw.milevik_track_softlight)
        )
    }
    // The flow is remembered per repository so collectAsState keeps one collection instead of
    // restarting on each recomposition.
    val userAudioFlow = remember(app.audioLibraryRepository) { app.audioLibraryRepository.observeAssets() }
    // Stays empty until the repository's first emission.
    val userAudioAssets by userAudioFlow.collectAsState(initial = emptyList())
    val customDecks = remember(context.filesDir) { CustomDeckStore(File(context.filesDir, "custom_decks")) }
    // GetContent yields null when the picker is cancelled. A null import result also leaves the
    // optional deck unchanged.
    val audioPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            scope.launch {
                val option = app.audioLibraryRepository.importAudio(uri)
                if (option != null) {
                    // An imported sound also turns the optional deck on.
                    optionalDeck.add(option)
                    optionalEnabled = true
                }
            }
        }
    }
    // Recording starts only after permission is granted. A denial leaves isRecording false.
    val recordPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            focusSound.start()
            isRecording = true
        }
    }
    // Keyed on Unit, so the cleanup runs once, when the screen leaves composition. The recorder is
    // stopped only if it is still running.
    DisposableEffect(Unit) {
        onDispose {
            if (isRecording) focusSound.stop()
            audioPlayer.release()
        }
    }
    // Calls load again whenever the duration or scenario changes. A change cancels the previous
    // run.
    LaunchedEffect(latestDurationMs, latestScenario) {
        load(latestDurationMs, latestScenario)
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        userScrollEnabled = draggedIndex == null
    ) {
        item {
            HomeCreateCard(title, { title = it }, text, { text = it }, hour, minute, { showTimePicker = true }, latestDurationMs, done, onBack, onTest, onCreate)
        }
        item {
            SequenceCard(
                steps = steps,
                onAdd = { dialogState = HomeDialog.CategoryPicker },
                onEdit = { editingIndex = it },
                onDragIndexChange = { draggedIndex = it }
            )
        }
        item {
            SoundLibraryCard(
                app = app,
                assets = userAudioAssets,
                builtInOptions = builtInAudioOptions,
                builtInEnabled = builtInSoundsEnabled,
                onBuiltInEnabledChange = { builtInSoundsEnabled = it },
                mandatorySteps = mandatoryDeck,
                optionalSteps = optionalDeck,
                mandatoryEnabled = mandatoryEnabled,
                onMandatoryEnabledChange = { mandatoryEnabled = it },
                mandatoryVolume = mandatoryVolume,
                onMandatoryVolumeChange = { mandatoryVolume = it },
                optionalEnabled = optionalEnabled,
                onOptionalEnabledChange = { optionalEnabled = it },
                optionalVolume = optionalVolume,
                onOptionalVolumeChange = { optionalVolume = it },
                focusSound = focusSound,
                audioPlayer = audioPlayer,
                isRecording = isRecording,
                statusMessage = statusMessage,
                onImport = { audioPicker.launch("audio/*") },
                onRecord = { recordPermissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO) }
            )
        }
        item {
            SavedDecksCard(
                customDecks = customDecks,
                steps = steps,
                expanded = showSavedDecks,
                onExpandedChange = { showSavedDecks = it },
                repository = app
            )
        }
    }
    if (showTimePicker) {
        // Clamps the stored text to a valid time, and non-numeric text falls back to 07:30. For
        // example, "25" opens at 23 and "ab" opens at 7.
        val initialHour = hour.toIntOrNull()?.coerceIn(0, 23) ?: 7
        val initialMinute = minute.toIntOrNull()?.coerceIn(0, 59) ?: 30
        TimePickerDialog(
            initialHour,
            initialMinute,
            { showTimePicker = false },
            { pickedHour, pickedMinute ->
                hour = pickedHour.toString().padStart(2, '0')
                minute = pickedMinute.toString().padStart(2, '0')
                showTimePicker = false
            }
        )
    }
    editingIndex?.let { index ->
        val step = steps.getOrNull(index)
        if (step != null) {
            EditStepDialog(step, { editingIndex = null }) { updated ->
                steps[index] = updated
                editingIndex = null
            }
        }
    }
    when (val dialog = dialogState) {
        HomeDialog.CategoryPicker -> {
            // These flags tell the picker which of these three types are already in the sequence.
            val hasNews = steps.any { it.type == DeckType.MILEVIK_NEWS }
            val hasMeme = steps.any { it.type == DeckType.MEME_PHRASE }
            val hasRiddle = steps.any { it.type == DeckType.RIDDLE }
            CategoryList(hasNews, hasMeme, hasRiddle, { dialogState = null }) { picked ->
                steps.add(picked)
                dialogState = null
            }
        }
        is HomeDialog.ChallengeEditor -> {
            val request = dialog.request
            // Params exist only when the request points at an existing step. For a new step,
            // settings stay null.
            val params = request.index?.let { steps.getOrNull(it) }?.params
            val settings = if (params != null) ChallengeSettings.fromMap(params) else null
            ChallengeSettingsDialog(
                request.type,
                settings,
                { dialogState = null },
                {
                    val step = AlarmStep(request.type, params.orEmpty())
                    val index = request.index
                    // Replaces the step in place if the index is still valid, otherwise appends it
                    // to the end.
                    if (index != null && index in steps.indices) steps[index] = step else steps.add(step)
                    dialogState = null
                },
                {
                    // Only an existing step's params can be saved as a custom deck.
                    if (params != null) customDecks.save(request.type, params)
                    dialogState = null
                }
            )
        }
        is HomeDialog.OptionsEditor -> {
            val request = dialog.request
            // Options are always appended as a new step, never written over an existing one.
            val options = ChallengeOptions.fromMap(request.params)
            ChallengeOptionsDialog(request.type, options, { dialogState = null }) { updated ->
                steps.add(AlarmStep(request.type, updated.toMap()))
                dialogState = null
            }
        }
        is HomeDialog.CustomEditor -> {
            val request = dialog.request
            CustomChallengeDialog(request.type, request.params, { dialogState = null }) { updated ->
                steps.add(AlarmStep(request.type, updated))
                dialogState = null
            }
        }
        null -> Unit
    }
}
