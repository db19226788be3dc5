package app.vision

import ah.AlarmAudioSource
import ah.AudioSource
import ah.Selection2
import ah.AlarmScenario
import ah.AlarmStep
import ah.DeckType
import ah.TextMatcher
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.alarm.toStepList
import app.alarm.ui.HomeScreenContent
import app.billing.getStageHint
import app.capture.ControlsAutoHideCoroutine
import app.cards.CardData
import app.cards.CardListCodec
import app.cards.CardMode
import app.cards.CardType
import app.sound.AlarmSoundPlayer
import app.sound.AudioMixer
import join.Join
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import riddle.AnswerTextButtonLambda
import riddle.Riddle
import riddle.Riddles
import riddle.RiddleFormLambda
import ru.milevik.app.MilevikApplication
import java.time.LocalTime
import java.time.format.DateTimeFormatter

// The wake sequence that a ringing alarm shows (WakeSequenceScreenKt, whose members the first
// commit's restart lambdas and actions call): the time header, the scenario's steps in order with
// the current step's task, and after the last step the swipe-up hint that dismisses the alarm.

/**
 * The step types that are heard, not solved (the scenario's music and voice message): the
 * sequence shows no task for them.
 */
@JvmField
val audioTypes: Set<DeckType> = setOf(DeckType.MUSIC, DeckType.VOICE)

/** The steps during which the alarm's signal is paused (they record or play sound of their own). */
private val quietTypes = setOf(DeckType.MILEVIK_NEWS, DeckType.MEME_PHRASE)

/** MazeRestartAction and AppLifecycleTask mark a state busy before they start the run. */
fun setTrue(state: MutableState<Boolean>) {
    state.value = true
}

/**
 * Silences the ringing signal: through the ringing service's actions when the screen was opened
 * for a ringing alarm, else through the screen's own player (a test run plays it itself).
 */
fun invokeDismiss(actions: AlarmSignalActions?, player: AlarmSoundPlayer?) {
    if (actions != null) actions.stop() else player?.stop()
}

/**
 * A wrong answer: counts an error for the run and reports the failed attempt of the current stage
 * (alarm_stage_failed, attempts = errors since the stage started, at least 1).
 */
fun recordStageError(
    scope: CoroutineScope,
    stage: MutableIntState,
    message: MutableState<String?>,
    attempts: MutableIntState,
    application: MilevikApplication,
    errors: MutableIntState,
) {
    errors.intValue += 1
    message.value = "Ответ неверный"
    val stageAttempts = (errors.intValue - attempts.intValue).coerceAtLeast(1)
    val stageIndex = stage.intValue
    scope.launch {
        application.analyticsRepository.track(
            "alarm_stage_failed",
            mapOf("stage" to stageIndex.toString(), "attempts" to stageAttempts.toString()),
        )
    }
}

/** The scenario's steps that have a task, in order. */
fun wakeTasks(alarm: AlarmScenario): List<AlarmStep> = alarm.steps.toStepList().filter { it.type !in audioTypes }

/**
 * A solved task (ActiveAlarmNextStage): the next step becomes current and waits for its start, the
 * check's message is cleared and a signal paused for the solved step plays again; after the last
 * step the sequence shows the swipe, which finishes the run with the values handed on here
 * (ActiveAlarmFinisher). Nothing moves once the run is finished.
 */
fun nextStage(
    scope: CoroutineScope,
    message: MutableState<*>,
    attempts: MutableIntState,
    stageStartedAt: MutableLongState,
    application: MilevikApplication,
    stage: MutableIntState,
    errors: MutableIntState,
    finished: MutableState<*>,
    actions: AlarmSignalActions?,
    player: AudioMixer?,
    alarm: AlarmScenario,
    startedAt: Long,
    isTest: Boolean,
    onFinished: Function1<*, *>,
    runId: MutableLongState,
    emergencyStop: MutableState<*>,
    started: MutableState<*>,
) {
    if (finished.value == true) return
    val solved = wakeTasks(alarm).getOrNull(stage.intValue)
    if (solved != null && solved.type in quietTypes) {
        if (actions != null) actions.resume() else player?.resume()
    }
    stage.intValue += 1
    attempts.intValue = errors.intValue
    @Suppress("UNCHECKED_CAST")
    (message as MutableState<Any?>).value = null
    @Suppress("UNCHECKED_CAST")
    (started as MutableState<Any?>).value = false
}

/**
 * Ends the run once: the signal is silenced, the run is stored in run history with its errors and
 * emergency mark (AlarmCompletionCoroutine), then [onFinished] gets the alarm's id.
 */
fun finishActiveAlarm(
    scope: CoroutineScope,
    finished: MutableState<Boolean>,
    actions: AlarmSignalActions?,
    player: AudioMixer?,
    application: MilevikApplication,
    alarm: AlarmScenario,
    startedAt: Long,
    isTest: Boolean,
    onFinished: Function1<*, *>,
    runId: MutableLongState,
    errors: MutableIntState,
    emergencyStop: MutableState<Boolean>,
) {
    if (finished.value) return
    finished.value = true
    invokeDismiss(actions, player)
    @Suppress("UNCHECKED_CAST")
    val done = onFinished as (Long) -> Unit
    scope.launch { AlarmCompletionCoroutine(application, alarm, startedAt, isTest, done, runId, errors, emergencyStop) }
}

/** The emergency stop's run (MazeRestartAction, AppLifecycleTask): the run finished with [emergencyStop] set. */
fun runSequenceAction(
    scope: CoroutineScope,
    finished: MutableState<Boolean>,
    actions: AlarmSignalActions?,
    player: AlarmSoundPlayer?,
    application: MilevikApplication,
    alarm: AlarmScenario,
    startedAt: Long,
    isTest: Boolean,
    onFinished: Function1<*, *>,
    runId: MutableLongState,
    errors: MutableIntState,
    emergencyStop: MutableState<Boolean>,
) = finishActiveAlarm(scope, finished, actions, player, application, alarm, startedAt, isTest, onFinished, runId, errors, emergencyStop)

/**
 * The ringing alarm's screen (DetectorRunner restarts it): the alarm [scenarioId] is fetched through
 * [fetchAlarm] and its run started (AlarmStartJob; [recordRun]
 * stores it in run history); its steps run in turn, a wrong answer counts an error, a solved task
 * moves on (nextStage), and after the last one the swipe up finishes the run (finishActiveAlarm),
 * then [onFinished] gets the alarm's id. The close button is the emergency stop. [actions] are the
 * ringing service's signal; without them (a test run) the screen plays the alarm's sound itself.
 * With no such alarm the screen silences the signal and runs [onExit].
 */
@Composable
fun SequenceScreen(
    scenarioId: Long,
    isTest: Boolean,
    fetchAlarm: suspend (Long) -> AlarmScenario?,
    onFinished: Function1<Long, *>,
    onExit: Function0<*>,
    recordRun: Boolean,
    actions: AlarmSignalActions? = null,
) {
    val context = LocalContext.current
    val application = context.applicationContext as MilevikApplication
    val scope = rememberCoroutineScope()
    val alarm = remember { mutableStateOf<AlarmScenario?>(null) }
    val chosenSound = remember { mutableStateOf<AlarmAudioSource?>(null) }
    val steps = remember { mutableStateOf(ArrayList<AlarmStep>()) }
    val runId = remember { mutableLongStateOf(0L) }
    val errors = remember { mutableIntStateOf(0) }
    val emergencyStop = remember { mutableStateOf(false) }
    val finished = remember { mutableStateOf(false) }
    val stage = remember { mutableIntStateOf(0) }
    val attempts = remember { mutableIntStateOf(0) }
    val stageStartedAt = remember { mutableLongStateOf(0L) }
    val started = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    val asking = remember { mutableStateOf(false) }
    val startedAt = remember { System.currentTimeMillis() }
    val player = remember { if (actions == null) AlarmSoundPlayer(context) else null }
    DisposableEffect(Unit) { onDispose { player?.close() } }
    LaunchedEffect(scenarioId) {
        AlarmStartJob(fetchAlarm, scenarioId, actions, application, isTest, recordRun, startedAt, chosenSound, alarm, steps, runId).run()
        val ringing = alarm.value
        val sound = chosenSound.value
        if (ringing == null) {
            SequentialRunner(app.functions.Action { onExit(); Unit }, actions, player, 0).invoke()
        } else if (sound != null) {
            // Without the ringing service's signal the run plays the chosen sound itself (the first commit's MazeStateSync).
            val chosen = Selection2(sound.uri.takeIf { sound.kind == AudioSource.MUSIC }, sound.uri.takeIf { sound.kind == AudioSource.VOICE }, false)
            MazeStateSync(actions, player, chosen, ringing, false, null).invoke(le.a0_2.of(this), null)
        }
    }
    val ringing = alarm.value
    // The emergency stop's confirmation runs the first commit's MazeRestartAction: marked, the dialog closed, finished.
    val stopRun: Function0<*> = remember(ringing) { if (ringing == null) ({}) else MazeRestartAction(
        startedAt, ringing, b3.j1_2.of(emergencyStop), b3.j1_2.of(asking), b3.j1_2.of(finished), b3.q1_2.of(errors),
        b3.r1_2.of(runId), le.a0_2.of(scope), application, player, actions, zd.c_2 { onFinished(it as Long) }, isTest,
    ) }
    if (asking.value) {
        // The dialog's parts are the first commit's button specs (ShutdownSettings over ConfirmDialogAction and
        // AlarmViewModel's button contents); "Продолжить" is HomeScreenContent kind 6 (ToggleStateAction kind 21
        // closes it over the asking state).
        AlertDialog(
            onDismissRequest = { asking.value = false },
            title = ShutdownSettings.retryButtonStyle as @Composable () -> Unit,
            text = ShutdownSettings.closeButtonStyle as @Composable () -> Unit,
            confirmButton = {
                TextButton(onClick = { stopRun() }, content = ShutdownSettings.okButtonStyle as @Composable RowScope.() -> Unit)
            },
            dismissButton = Join.adapt(HomeScreenContent(6, b3.j1_2.of(asking))) as @Composable () -> Unit,
        )
    }
    // Drawn on the theme's background, its texts in the colour on it.
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onBackground) {
        Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(24.dp).verticalScroll(rememberScrollState())) {
            TimeHeader(ringing, ringing != null, { asking.value = true }, { asking.value = false }, asking.value, stopRun)
            if (ringing == null) return@Column
            val tasks = remember(ringing) { wakeTasks(ringing) }
            val current = stage.intValue
            val step = tasks.getOrNull(current)
            // A stage starts through the first commit's ViewModelAction (kind 1): a news or meme step pauses the signal, the
            // stage is marked started, its start time stamped, the errors so far mark where its attempts start, and
            // alarm_stage_started is reported.
            val onStart = { task: AlarmStep ->
                app.screens.ViewModelAction(
                    task, scope, actions, player, b3.j1_2.of(started), b3.r1_2.of(stageStartedAt), b3.q1_2.of(errors),
                    b3.q1_2.of(attempts), application,
                ).invoke()
            }
            val onSolved = remember(ringing) { ActiveAlarmNextStage(
                scope, message, attempts, stageStartedAt, application, stage, errors, finished, actions, player,
                ringing, startedAt, isTest, onFinished, runId, emergencyStop, started, 0,
            ) }
            @Suppress("UNCHECKED_CAST")
            val finish = remember(ringing) {
                ActiveAlarmFinisher(scope, finished, actions, player, application, ringing, startedAt, isTest, onFinished as (AudioMixer) -> Unit, runId, errors, emergencyStop)
            }
            val onWrong = { recordStageError(scope, stage, message, attempts, application, errors) }
            StepDetail(ringing, Modifier.padding(vertical = 8.dp), startedAt, System.currentTimeMillis())
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                tasks.forEachIndexed { index, task ->
                    SequenceStepRow(ringing, task, index, current, started.value, { onStart(task) }, onSolved, onWrong, !finished.value, onSolved)
                }
                if (step != null) {
                    key(current) {
                        SequenceCard(ringing, step, current, current, started.value, { onStart(step) }, onSolved, onWrong, !finished.value, onSolved)
                    }
                }
            }
            SequenceFooter(ringing, step, step == null && !finished.value, finish::invoke, onSolved, { asking.value = true })
        }
    }
}

/**
 * The current time above the sequence with the alarm's title and the close button ([showClose],
 * [onClose] asks). [onContinue], [asking] and [onStop] are the restart's shape: the emergency stop's
 * confirmation they stand for is drawn by SequenceScreen, which holds the asking state its dismissal closes.
 */
@Composable
fun TimeHeader(alarm: AlarmScenario?, showClose: Boolean, onClose: Function0<*>, onContinue: Function0<*>, asking: Boolean, onStop: Function0<*>) {
    var now by remember { mutableStateOf(LocalTime.now()) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(1000)
            now = LocalTime.now()
        }
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(now.format(DateTimeFormatter.ofPattern("HH:mm")), style = MaterialTheme.typography.displayLarge)
        SequenceHeader(showClose, onClose, alarm?.title.orEmpty())
    }
}

/** The alarm's title and, when [showClose], the close button that asks for the emergency stop. */
@Composable
fun SequenceHeader(showClose: Boolean, onClose: Function0<*>, title: String = "") {
    if (title.isNotEmpty()) Text(title, style = MaterialTheme.typography.titleMedium)
    if (showClose) {
        IconButton(onClick = { onClose() }, content = ShutdownSettings.dismissButtonStyle as @Composable () -> Unit)
    }
}

/** How long the alarm has been ringing, under the header ([now] - [since], as mm:ss). */
@Composable
fun StepDetail(alarm: AlarmScenario?, modifier: Modifier = Modifier, since: Long, now: Long) {
    var shownAt by remember { mutableLongStateOf(now) }
    LaunchedEffect(since) {
        while (true) {
            delay(1000)
            shownAt = System.currentTimeMillis()
        }
    }
    val seconds = ((shownAt - since) / 1000).coerceAtLeast(0)
    if (alarm != null) Text("%02d:%02d".format(seconds / 60, seconds % 60), modifier = modifier, color = MaterialTheme.colorScheme.outline)
}

/** One row of the step list: its number, its title, and whether it is done or current. */
@Composable
fun SequenceStepRow(
    alarm: AlarmScenario, step: AlarmStep, position: Int, current: Int, started: Boolean,
    onStart: Function0<*>, onSolved: Function0<*>, onWrong: Function0<*>, active: Boolean, onSkip: Function0<*>,
) {
    val state = when {
        position < current -> "выполнено"
        position == current -> "сейчас"
        else -> ""
    }
    val title = step.title.ifEmpty { stepTitle(step.type) }
    Text("${position + 1}. $title" + if (state.isEmpty()) "" else " — $state")
}

/** The current step's card: its start (StageStartPanel), then, once started, its task (StepCard). */
@Composable
fun SequenceCard(
    alarm: AlarmScenario, step: AlarmStep, position: Int, current: Int, started: Boolean,
    onStart: Function0<*>, onSolved: Function0<*>, onWrong: Function0<*>, active: Boolean, onSkip: Function0<*>,
) {
    StageStartPanel(alarm, step, position, current, started, onStart, onSkip)
    if (started) StepCard(alarm, step, position, current, started, onStart, onSolved, onWrong, active, onSkip)
}

/** A stage's start: it starts as it shows ([onStart], once); a skippable step offers "Пропустить" ([onSkip]). */
@Composable
fun StageStartPanel(alarm: AlarmScenario, step: AlarmStep, position: Int, current: Int, started: Boolean, onStart: Function0<*>, onSkip: Function0<*>) {
    LaunchedEffect(position) { if (!started) onStart() }
    if (step.skippable) TextButton(onClick = { onSkip() }) { Text("Пропустить") }
}

/** The started step's task while the run is [active]. */
@Composable
fun StepCard(
    alarm: AlarmScenario, step: AlarmStep, position: Int, current: Int, started: Boolean,
    onStart: Function0<*>, onSolved: Function0<*>, onWrong: Function0<*>, active: Boolean, onSkip: Function0<*>,
) {
    if (active) SequenceStepCard(step, alarm, position, current, started, onSolved, onWrong, active, onSkip)
}

/** The task of one step. */
@Composable
fun SequenceStepCard(
    step: AlarmStep, alarm: AlarmScenario, position: Int, current: Int, started: Boolean,
    onSolved: Function0<*>, onWrong: Function0<*>, active: Boolean, onSkip: Function0<*>,
) {
    val solved: () -> Unit = { onSolved() }
    val wrong: () -> Unit = { onWrong() }
    StepTask(step, solved, wrong)
}

/**
 * Below the steps: once [allSolved], the swipe-up hint (with the long press, HoldHint) that runs [onSwipe].
 */
@Composable
fun SequenceFooter(alarm: AlarmScenario, step: AlarmStep?, allSolved: Boolean, onSwipe: Function0<*>, onSolved: Function0<*>, onClose: Function0<*>) {
    if (allSolved) HoldHint(onSwipe)
}

private fun stepTitle(type: DeckType): String = when (type) {
    DeckType.RIDDLE -> "Загадка"
    DeckType.WAKE_GUESS -> "Угадай"
    DeckType.WAKE_MATH -> "Математика"
    DeckType.WAKE_CLOCK -> "Выставить часы"
    DeckType.WAKE_TEXT -> "Набрать фразу"
    DeckType.WAKE_FINISH_PHRASE -> "Договори"
    else -> app.billing.categoryTitle(type)
}

/** The task of one step. */
@Composable
fun StepTask(step: AlarmStep, onSolved: () -> Unit, onWrong: () -> Unit) {
    when (step.type) {
        DeckType.RIDDLE -> {
            // A step set to its own deck (CardMode CUSTOM) rings with the riddles saved in it.
            val own = if (CardMode.fromConfig(step.config) == CardMode.CUSTOM) CardListCodec.decodeTextPairs(step.config["deckTextPairs"] as? String) else emptyList()
            val ownRiddle = remember { own.randomOrNull()?.let { Riddle("own", it.prompt, it.answer) } }
            @Suppress("UNCHECKED_CAST")
            val riddle = ownRiddle ?: rememberSystemCard(DeckType.RIDDLE, Riddles.riddles as List<Riddle>) { it.id }
            if (riddle != null) RiddleTask(riddle, onSolved, onWrong)
        }
        DeckType.WAKE_GUESS -> {
            val choice = remember { choiceQuestion(step) }
            if (choice != null) {
                renderChoicePrompt(ArrayList(choice.options), choice.prompt, choice.answer, getStageHint(step.type), onSolved, onWrong)
            } else {
                val questions = remember { guessQuestions(step, kotlin.random.Random.Default) }
                QuizScreen(questions, "Угадай", getStageHint(step.type), onSolved, onWrong)
            }
        }
        DeckType.WAKE_MATH -> MathScreen(step, onSolved, onWrong)
        DeckType.WAKE_MEMORY -> {
            val level = remember(step) { CardType.fromSettings(step.config) }
            val digits = remember(step) { memoryDigits(step, level, kotlin.random.Random.Default) }
            renderDigitPrompt(digits, CardData(level), onSolved, onWrong)
        }
        DeckType.WAKE_SEQUENCE -> {
            val level = remember(step) { CardType.fromSettings(step.config) }
            val order = remember(step) { orderedCards(step, level, kotlin.random.Random.Default) }
            renderOrderingTask(order, CardData(level), onSolved, onWrong)
        }
        DeckType.WAKE_CLOCK -> renderTimeQuiz(onSolved, onWrong)
        DeckType.WAKE_TEXT -> {
            val phrase = remember { typedPhrase(step, kotlin.random.Random.Default) }
            PhraseTask("Набери фразу", phrase, phrase, onSolved, onWrong)
        }
        DeckType.WAKE_FINISH_PHRASE -> {
            val pair = remember { phraseToFinish(step, kotlin.random.Random.Default) }
            PhraseTask("Договори фразу", pair.prompt, pair.answer, onSolved, onWrong)
        }
        DeckType.PLAY_FLIGHT, DeckType.PLAY_RUNNER, DeckType.PLAY_MAZE -> GameStepTask(step.type, onSolved, onWrong)
        DeckType.MEME_PHRASE -> {
            // A step set to its own deck (CardMode CUSTOM) rings with one of its memes, whose clips are files.
            val own = remember {
                (if (CardMode.fromConfig(step.config) == CardMode.CUSTOM) cards.DeckCodec.decodeMemes(step.config["deckMemes"] as? String) else emptyList())
                    .randomOrNull()?.let { app.capture.MemeClip("own", displayAnswer = it.displayAnswer, acceptedAnswers = it.acceptedAnswers, promptFileUri = it.promptUri, answerFileUri = it.answerUri) }
            }
            if (own != null) app.capture.MemeStep(own, onSolved, onWrong) else app.capture.MemeStepTask(onSolved, onWrong)
        }
        DeckType.MILEVIK_NEWS -> app.news.NewsStepTask(step, onSolved, onWrong)
        DeckType.PROVE_QR -> ObjectPhotoTask(step, onSolved, onWrong)
        else -> Text(stepTitle(step.type))
    }
}

/**
 * The card of a system deck ([cards], the deck named by its step type [deck]) that a step shows: the next of the
 * settings store's round over the cards' ids (NewsRepository.nextDeckItem, no last card given, as the first commit's
 * riddle pick passes none), shuffled, none twice until the round ends; null until it is picked.
 */
@Composable
fun <T> rememberSystemCard(deck: DeckType, cards: List<T>, id: (T) -> String): T? {
    val application = LocalContext.current.applicationContext as MilevikApplication
    return produceState<T?>(null) {
        val next = application.settingsStore.nextDeckItem(deck.name, ArrayList(cards.map(id)), null)
        value = cards.firstOrNull { id(it) == next } ?: cards.first()
    }.value
}

/**
 * A riddle: the answer is checked against its accepted answers (TextMatcher); a wrong one clears
 * the field, shows "Ответ неверный" on the button for a moment, and counts once while it shows.
 */
@Composable
fun RiddleTask(riddle: Riddle, onSolved: () -> Unit, onWrong: () -> Unit) {
    val scope = rememberCoroutineScope()
    val answer = remember { mutableStateOf("") }
    val rejected = remember { mutableStateOf(false) }
    var revealed by remember { mutableStateOf(false) }
    Text("Загадка", style = MaterialTheme.typography.titleMedium)
    Text(riddle.question)
    OutlinedTextField(
        value = answer.value,
        onValueChange = { answer.value = it },
        label = { Text("Ответ") },
        modifier = Modifier.fillMaxWidth(),
    )
    Button(onClick = {
        val userAnswer = answer.value
        if (userAnswer.isNotBlank() && riddle.acceptedAnswers.isNotEmpty() &&
            riddle.acceptedAnswers.any { TextMatcher.matchesNormalized(it, userAnswer) }
        ) {
            onSolved()
        } else if (!rejected.value) {
            rejected.value = true
            answer.value = ""
            onWrong()
            @Suppress("UNCHECKED_CAST")
            scope.launch { ControlsAutoHideCoroutine(rejected as MutableState<Any?>, 1) }
        }
    }) {
        // The first commit's label: "Ответ неверный" while the wrong answer shows, else "Ответить".
        @Suppress("UNCHECKED_CAST")
        RiddleFormLambda(0, b3.j1_2.of(rejected) as app.alarm.store.MutableState<Any?>)()
    }
    TextButton(onClick = { revealed = true }) {
        with(AnswerTextButtonLambda) { invoke() }
    }
    if (revealed) Text(riddle.answer)
}

/** The swipe-up hint, where a long press also runs [onHold] (SequenceFooter's hint once all steps are solved). */
@Composable
fun HoldHint(onHold: Function0<*>) {
    Box(Modifier.pointerInput(onHold) { detectTapGestures(onLongPress = { onHold() }) }) { SwipeUpHint(onHold) }
}

/**
 * The last step's hint: a swipe up over it (at least [threshold] pixels) dismisses the alarm, as
 * does its click action.
 */
@Composable
fun SwipeUpHint(onSwipe: Function0<*>) {
    val drag = remember { mutableFloatStateOf(0f) }
    val threshold = 120f
    val handler = remember(onSwipe) { SwipeGestureHandler(threshold, zd.a_2 { onSwipe() }, b3.p1_2.of(drag)) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.dp)
            .pointerInput(onSwipe, handler)
            .semantics { onClick(label = "Выключить будильник") { onSwipe(); true } },
        verticalArrangement = Arrangement.Bottom,
    ) {
        Text("Все этапы пройдены")
        Text("Проведите вверх, чтобы выключить будильник")
    }
}
