package app.vision

import ah.AlarmScenario
import ah.AlarmStep
import ah.DeckType
import ah.TextMatcher
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppTheme
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.capture.ControlsAutoHideCoroutine
import app.sound.AlarmSoundPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import riddle.AnswerTextButtonLambda
import riddle.Riddle
import app.cards.CardListCodec
import app.cards.CardMode
import riddle.Riddles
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

/**
 * A solved task: the next step becomes current, and the errors counted so far mark where its
 * attempts start; after the last step the sequence waits for the swipe up.
 */
fun nextStage(stage: MutableIntState, attempts: MutableIntState, errors: MutableIntState, message: MutableState<String?>) {
    stage.intValue += 1
    attempts.intValue = errors.intValue
    message.value = null
}

/** The current time above the sequence, with the alarm's title. */
@Composable
fun TimeHeader(alarm: AlarmScenario?) {
    var now by remember { mutableStateOf(LocalTime.now()) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(1000)
            now = LocalTime.now()
        }
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(now.format(DateTimeFormatter.ofPattern("HH:mm")), style = MaterialTheme.typography.displayLarge)
        if (alarm != null && alarm.title.isNotEmpty()) {
            Text(alarm.title, style = MaterialTheme.typography.titleMedium)
        }
    }
}

/** One row of the step list: its number, its title, and whether it is done or current. */
@Composable
fun StepCard(step: AlarmStep, position: Int, current: Int) {
    val state = when {
        position < current -> "выполнено"
        position == current -> "сейчас"
        else -> ""
    }
    val title = step.title.ifEmpty { stepTitle(step.type) }
    Text("${position + 1}. $title" + if (state.isEmpty()) "" else " — $state")
}

private fun stepTitle(type: DeckType): String = when (type) {
    DeckType.RIDDLE -> "Загадка"
    DeckType.WAKE_GUESS -> "Угадай"
    DeckType.WAKE_MATH -> "Математика"
    DeckType.WAKE_CLOCK -> "Выставить часы"
    DeckType.WAKE_TEXT -> "Набрать фразу"
    DeckType.WAKE_FINISH_PHRASE -> "Договори"
    DeckType.PLAY_FLIGHT, DeckType.PLAY_RUNNER, DeckType.PLAY_MAZE, DeckType.MEME_PHRASE, DeckType.PROVE_QR -> app.billing.categoryTitle(type)
    else -> type.name.lowercase()
}

/**
 * The ringing alarm's wake sequence over the activity's state: each step's task in turn; a wrong
 * answer counts an error in [errors], a solved task moves on; after the last step [onDismiss] runs
 * on a swipe up. The close button is the emergency stop: once confirmed it marks the run
 * [emergencyStop] and dismisses.
 */
@Composable
fun WakeSequence(
    application: MilevikApplication,
    alarm: AlarmScenario?,
    steps: List<AlarmStep>,
    errors: MutableIntState,
    emergencyStop: MutableState<Boolean>,
    onDismiss: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val stage = remember { mutableIntStateOf(0) }
    val attempts = remember { mutableIntStateOf(0) }
    val message = remember { mutableStateOf<String?>(null) }
    val tasks = remember(steps) { steps.filter { it.type !in audioTypes } }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        TimeHeader(alarm)
        EmergencyStop(emergencyStop, onDismiss)
        if (alarm == null) return@Column
        tasks.forEachIndexed { index, step -> StepCard(step, index, stage.intValue) }
        Spacer(Modifier.height(8.dp))
        val step = tasks.getOrNull(stage.intValue)
        if (step == null) {
            SwipeUpHint(onDismiss)
        } else {
            key(stage.intValue) {
                // Each stage's start is reported once (AlarmStageEvent kind 0: alarm_stage_started).
                LaunchedEffect(Unit) { AlarmStageEvent(application, step, 0)() }
                StepTask(
                    step,
                    onSolved = { nextStage(stage, attempts, errors, message) },
                    onWrong = { recordStageError(scope, stage, message, attempts, application, errors) },
                )
            }
        }
    }
}

/** The task of one step. */
@Composable
fun StepTask(step: AlarmStep, onSolved: () -> Unit, onWrong: () -> Unit) {
    when (step.type) {
        DeckType.RIDDLE -> {
            // A step set to its own deck (CardMode CUSTOM) rings with the riddles saved in it.
            val own = if (CardMode.fromConfig(step.config) == CardMode.CUSTOM) CardListCodec.decodeTextPairs(step.config["deckTextPairs"] as? String) else emptyList()
            val riddle = remember { own.randomOrNull()?.let { Riddle("own", it.prompt, it.answer) } ?: Riddles.riddles.random() as Riddle }
            RiddleTask(riddle, onSolved, onWrong)
        }
        DeckType.WAKE_GUESS -> {
            val questions = remember { guessQuestions(step, kotlin.random.Random.Default) }
            QuizScreen(questions, onSolved, onWrong)
        }
        DeckType.WAKE_MATH -> MathScreen(step, onSolved, onWrong)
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
        DeckType.MEME_PHRASE -> app.capture.MemeStepTask(onSolved, onWrong)
        DeckType.MILEVIK_NEWS -> app.news.NewsStepTask(step, onSolved, onWrong)
        DeckType.PROVE_QR -> ObjectPhotoTask(step, onSolved, onWrong)
        else -> {
            Text(stepTitle(step.type))
            if (step.skippable) {
                TextButton(onClick = onSolved) { Text("Пропустить") }
            }
        }
    }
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
        Text(if (rejected.value) "Ответ неверный" else "Ответить")
    }
    TextButton(onClick = { revealed = true }) {
        with(AnswerTextButtonLambda) { invoke() }
    }
    if (revealed) Text(riddle.answer)
}

/**
 * The last step's hint: a swipe up over it (at least [threshold] pixels) dismisses the alarm, as
 * does its click action.
 */
@Composable
fun SwipeUpHint(onSwipe: () -> Unit) {
    val drag = remember { mutableFloatStateOf(0f) }
    val threshold = 120f
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.dp)
            .pointerInput(onSwipe) {
                detectVerticalDragGestures(
                    onDragStart = { drag.floatValue = 0f },
                    onDragEnd = { SwipeReleaseAction(threshold, onSwipe, b3.p1_2.of(drag)).invoke() },
                    onDragCancel = { drag.floatValue = 0f },
                ) { _, amount -> drag.floatValue += amount }
            }
            .semantics { onClick(label = "Выключить будильник") { onSwipe(); true } },
        verticalArrangement = Arrangement.Bottom,
    ) {
        Text("Все этапы пройдены")
        Text("Проведите вверх, чтобы выключить будильник")
    }
}

/**
 * The close button and its confirmation: "Отключить" marks the run as an emergency stop and
 * dismisses the alarm, "Продолжить" returns to the sequence.
 */
@Composable
fun EmergencyStop(emergencyStop: MutableState<Boolean>, onDismiss: () -> Unit) {
    var asking by remember { mutableStateOf(false) }
    // The dialog's parts are the first commit's button specs (ShutdownSettings over ConfirmDialogAction and
    // AlarmViewModel's button contents).
    IconButton(onClick = { asking = true }, content = ShutdownSettings.dismissButtonStyle as @Composable () -> Unit)
    if (asking) {
        AlertDialog(
            onDismissRequest = { asking = false },
            title = ShutdownSettings.retryButtonStyle as @Composable () -> Unit,
            text = ShutdownSettings.closeButtonStyle as @Composable () -> Unit,
            confirmButton = {
                TextButton(onClick = {
                    asking = false
                    emergencyStop.value = true
                    onDismiss()
                }, content = ShutdownSettings.okButtonStyle as @Composable RowScope.() -> Unit)
            },
            dismissButton = {
                TextButton(onClick = { asking = false }, content = ShutdownSettings.cancelButtonStyle as @Composable RowScope.() -> Unit)
            },
        )
    }
}
