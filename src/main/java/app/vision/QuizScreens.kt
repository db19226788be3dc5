package app.vision

import ah.AlarmStep
import ah.DeckType
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.categoryTitle
import app.cards.CardData
import app.cards.CardListCodec
import app.cards.CardMode
import app.cards.CardType
import app.cards.TextPairConfig
import app.ui.theme.AppTheme
import cards.DeckCodec
import components.LabeledTextField
import kotlinx.coroutines.launch
import ru.milevik.app.MilevikApplication
import theme.AppColors
import java.time.LocalTime
import kotlin.random.Random

/**
 * The phrase task's built-in phrase, used when a step brings none of its own (AppUtilsKt seeds
 * the same text). The answer checks only read it, for the class initialisation.
 */
@JvmField
val defaultPhrases: List<String> = listOf("Я уже проснулся")

// The task screens of the wake sequence (QuizScreensKt): the guess quiz, the math problem and the
// analog clock, each hosting the first commit's card content, and the check button and message
// line those cards share.

/** Picks the clock task's time; tests set it to know the answer. */
var clockTime: () -> LocalTime = { LocalTime.of(Random.nextInt(1, 13), Random.nextInt(12) * 5) }

/** The check button under a task's answer field. [message] is the last check's message. */
@Composable
fun renderCard(message: String, onCheck: () -> Unit) {
    Button(onClick = onCheck, modifier = Modifier.fillMaxWidth()) {
        Text("Проверить")
    }
}

/** The last check's message, shown only when there is one. */
@Composable
fun renderOptionalText(text: String) {
    if (text.isNotEmpty()) {
        Text(text, color = Color(AppTheme.infoColor.toULong()), textAlign = TextAlign.Center)
    }
}

@Suppress("UNCHECKED_CAST")
private val renderCardBlock: @Composable (Array<Any?>) -> Unit = { a -> renderCard(a[0] as String, a[1] as () -> Unit) }
private val renderOptionalTextBlock: @Composable (String) -> Unit = { t -> renderOptionalText(t) }

/** renderCard as the decompiled cards call it, with their composer. */
fun renderCard(message: String, onCheck: () -> Unit, composer: b3.m0_2, changed: Int) {
    @Suppress("UNCHECKED_CAST")
    (renderCardBlock as ComposableLambda).invoke(arrayOf(message, onCheck), b3.m0_2.real(composer), 0)
}

/** renderOptionalText as the decompiled cards call it, with their composer. */
fun renderOptionalText(text: String, composer: b3.m0_2, changed: Int) {
    @Suppress("UNCHECKED_CAST")
    (renderOptionalTextBlock as ComposableLambda).invoke(text, b3.m0_2.real(composer), 0)
}

/** ChallengeLambda's names for the check button and the message line. */
@Composable
fun CheckButton(message: String, onCheck: () -> Unit) = renderCard(message, onCheck)

@Composable
fun FeedbackMessage(text: String) = renderOptionalText(text)

/** The math card's "show the answer" button content. */
val RevealButtonContent: @Composable RowScope.() -> Unit = VisionSettings.detectThreshold as @Composable RowScope.() -> Unit

/**
 * Shows the correct answer of the math problem: giving up counts as a wrong answer ([onWrong]),
 * the check's message is cleared and the answer stays shown.
 */
class RevealAction(
    private val onWrong: () -> Unit,
    private val showAnswer: MutableState<Boolean>,
    private val message: MutableState<*>,
    private val revealed: MutableState<*>,
    val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (showAnswer.value) return
        showAnswer.value = true
        (message as MutableState<Any?>).value = ""
        (revealed as MutableState<Any?>).value = true
        onWrong()
    }
}

/** The guess card's "show the answer" (AnswerListContent kind 2) under the name that card calls it by. */
typealias NextAction = RevealAction

/** The guess card's button labels (AnswerListContent): "Продолжить" after the shown answer, else "Посмотреть правильный ответ". */
object AnswerButtonContents {
    @JvmField val retryContent = VisionSettings.ratioThreshold
    @JvmField val nextContent = VisionSettings.matchThreshold
}

/** A math problem of the step's level: sums, then products with a sum, then larger ones. */
fun mathProblem(level: CardType, random: Random): MathProblem = when (level) {
    CardType.EASY -> {
        val a = random.nextInt(2, 21); val b = random.nextInt(2, 21)
        MathProblem("$a + $b", a + b)
    }
    CardType.MEDIUM -> {
        val a = random.nextInt(2, 10); val b = random.nextInt(2, 10); val c = random.nextInt(1, 21)
        MathProblem("$a × $b + $c", a * b + c)
    }
    CardType.HARD -> {
        val a = random.nextInt(11, 30); val b = random.nextInt(3, 10); val c = random.nextInt(10, 100)
        MathProblem("$a × $b − $c", a * b - c)
    }
}

/**
 * A card of the step's own deck (deckTextPairs, in own-deck mode) whose answer is a whole number, the answer the math
 * check (DispatchAction kind 5) takes; null without one.
 */
private fun ownMathProblem(step: AlarmStep, random: Random): MathProblem? =
    if (CardMode.fromConfig(step.config) != CardMode.CUSTOM) null
    else CardListCodec.decodeTextPairs(step.config["deckTextPairs"] as? String)
        .mapNotNull { card -> card.answer.trim().toIntOrNull()?.let { MathProblem(card.prompt, it) } }.randomOrNull(random)

/** The math step: a card of its own deck, else a problem of its level in the first commit's math card (ChallengeLambda kind 0). */
@Composable
fun MathScreen(step: AlarmStep, onSolved: () -> Unit, onWrong: () -> Unit) {
    val level = remember(step) { CardType.fromSettings(step.config) }
    val problem = remember(step) { ownMathProblem(step, Random.Default) ?: mathProblem(level, Random.Default) }
    val input = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    val showAnswer = remember { mutableStateOf(false) }
    val revealed = remember { mutableStateOf(false) }
    val card = remember(problem) { ChallengeLambda(level, problem, input, message, onSolved, onWrong, showAnswer, revealed) }
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) { card(this) }
}

/**
 * The clock step (renderTimeQuiz): the first commit's clock card (ClockChallengeContent) with a
 * face set to a time of whole five minutes; the answer is that time as ЧЧ:ММ.
 */
@Composable
fun renderTimeQuiz(onSolved: () -> Unit, onWrong: () -> Unit) {
    val time = remember { clockTime() }
    val input = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    val card = remember(time) { ClockChallengeContent(time.hour, time.minute, onSolved, onWrong, input, message) }
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        card(c2.b0_2(this), b3.m0_2.wrap(currentComposer), 0)
    }
}

/**
 * The guess step (QuizScreen, CameraUtilsKt's as PromptLambda restarts it): the step's [hint] over the first commit's
 * guess card (AnswerListContent: "Угадай · n из m", the prompt, the answer boxes), [questions] one after another. Its
 * clicks are ViewModelAction kind 2: a right choice moves to the next question and after the last solves the step; a
 * wrong one marks the choice, says so and counts ([onWrong]), and the boxes open again a moment later. "Посмотреть
 * правильный ответ" counts as wrong and shows the answer, then "Продолжить" moves on. The card writes its own title,
 * the [title] the step gives ("Угадай"); each question starts with no message and the answer hidden.
 */
@Composable
fun QuizScreen(questions: List<GuessQuestion>, @Suppress("UNUSED_PARAMETER") title: String, hint: String, onSolved: Function0<*>, onWrong: Function0<*>) {
    val scope = rememberCoroutineScope()
    val index = remember { androidx.compose.runtime.mutableIntStateOf(0) }
    val current = index.intValue.coerceAtMost(questions.lastIndex)
    val selected = remember(current) { mutableStateOf<String?>(null) }
    val feedback = remember(current) { mutableStateOf("") }
    val showResult = remember(current) { mutableStateOf(false) }
    val correctAnswer = remember(current) { mutableStateOf("") }
    val solved = remember(onSolved) { { onSolved(); Unit } }
    val wrong = remember(onWrong) { { onWrong(); Unit } }
    val question = questions[current]
    Text(hint, color = AppColors.muted, textAlign = TextAlign.Center)
    val card = AnswerListContent(questions, question, question.options, solved, showResult, feedback, correctAnswer, wrong, index, selected, scope)
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        card(c2.b0_2(this), b3.m0_2.wrap(currentComposer), 0)
    }
}

/** The step's own cards ("customCards") as questions. */
private fun ownGuessQuestions(step: AlarmStep): List<GuessQuestion> =
    CardListCodec.decodeGuessCards(step.config["customCards"] as? String)
        .filter { it.prompt.isNotBlank() && it.answer.isNotBlank() }
        .map { GuessQuestion(it.prompt, it.answer, it.options.ifEmpty { listOf(it.answer) }) }

/** The step's questions as the editor keeps them: its own cards, else one question of QuizBank's 90. */
fun guessQuestions(step: AlarmStep, random: Random): List<GuessQuestion> {
    val cards = ownGuessQuestions(step)
    if (cards.isNotEmpty()) return cards
    @Suppress("UNCHECKED_CAST")
    return listOf((QuizBank.questions as List<GuessQuestion>).random(random))
}

/**
 * The step's one question when it has no cards of its own: "prompt", "answer" and "options" (split by '|', ',' or new
 * lines), as the editor's sample of the step keeps them; null without them.
 */
fun choiceQuestion(step: AlarmStep): GuessQuestion? {
    if (ownGuessQuestions(step).isNotEmpty()) return null
    val prompt = step.config["prompt"] as? String
    val answer = step.config["answer"] as? String
    val options = ((step.config["options"] as? String) ?: "").split('|', ',', '\n').map { it.trim() }.filter { it.isNotBlank() }
    return if (!prompt.isNullOrBlank() && !answer.isNullOrBlank() && options.isNotEmpty()) GuessQuestion(prompt, answer, options) else null
}

/**
 * The guess step's own question (TaggedInvoker kind 1 restarts it): [prompt] with its [options] in the guess quiz's
 * answer boxes under [hint]; choosing [answer] solves the step, another choice counts ([onWrong]) as the quiz does.
 */
@Composable
fun renderChoicePrompt(options: ArrayList<String>, prompt: String, answer: String, hint: String, onSolved: Function0<*>, onWrong: Function0<*>) {
    val questions = remember(prompt, answer, options) { listOf(GuessQuestion(prompt, answer, options)) }
    QuizScreen(questions, "Угадай", hint, onSolved, onWrong)
}

/** The cards of a step's own deck of strings (deckStrings, the memory and typed-phrase decks) in own-deck mode. */
private fun ownStrings(step: AlarmStep): List<String> =
    if (CardMode.fromConfig(step.config) == CardMode.CUSTOM) CardListCodec.decodeStrings(step.config["deckStrings"] as? String) else emptyList()

/**
 * The phrase to type ("Набрать фразу"): one of the step's phrases (its own deck's in own-deck mode, else
 * "customPhrases", else "answer", else the built-in one).
 */
fun typedPhrase(step: AlarmStep, random: Random): String =
    ownStrings(step).ifEmpty { CardListCodec.decodeStrings(step.config["customPhrases"] as? String) }
        .ifEmpty { listOf((step.config["answer"] as? String) ?: defaultPhrases.first()) }
        .random(random)

/**
 * The phrase to finish ("Договори"): one of the step's pairs ("customCards", else "prompt" and
 * "answer", else the built-in "Доброе утро, пора…" / "просыпаться").
 */
fun phraseToFinish(step: AlarmStep, random: Random): TextPairConfig =
    CardListCodec.decodeTextPairs(step.config["customCards"] as? String)
        .ifEmpty {
            listOf(TextPairConfig(
                (step.config["prompt"] as? String) ?: "Доброе утро, пора…",
                (step.config["answer"] as? String) ?: "просыпаться",
            ))
        }
        .random(random)

/**
 * A typed-answer task (the phrase to type, the phrase to finish): the first commit's challenge column
 * (ChallengeColumnContent) with [prompt] under [title], checked against [expected] by its CheckAnswerAction
 * (answer mode: a mismatch says so and counts). The correct answer stays hidden and there is no skip button.
 */
@Composable
fun PhraseTask(title: String, prompt: String, expected: String, onSolved: () -> Unit, onWrong: () -> Unit) {
    val input = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    val revealed = remember { mutableStateOf(false) }
    val skipped = remember { mutableStateOf(false) }
    val content = ChallengeColumnContent(title, prompt, "Ответ", expected, onSolved, onWrong, false, input, message, revealed, skipped)
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        with(content) { this@Column.invoke() }
    }
}

/**
 * The memory step's sequence: one of the step's own deck (deckStrings, in own-deck mode), else a number of 4, 6 or 8
 * digits by level ("the higher the level, the longer the sequence").
 */
fun memoryDigits(step: AlarmStep, level: CardType, random: Random): String {
    ownStrings(step).randomOrNull(random)?.let { return it }
    val count = when (level) {
        CardType.EASY -> 4
        CardType.MEDIUM -> 6
        CardType.HARD -> 8
    }
    return (0 until count).joinToString("") { (if (it == 0) random.nextInt(1, 10) else random.nextInt(10)).toString() }
}

/**
 * The sequence step's cards in the order they are to be tapped: a sequence of the step's own deck
 * (deckSequences, in own-deck mode), else 10, 20 or 30 different numbers by level, rising.
 */
fun orderedCards(step: AlarmStep, level: CardType, random: Random): List<String> {
    if (CardMode.fromConfig(step.config) == CardMode.CUSTOM) {
        val own = DeckCodec.decodeSequences(step.config["deckSequences"] as? String).randomOrNull(random)?.values?.distinct()
        if (!own.isNullOrEmpty()) return own.take(60)
    }
    val count = when (level) {
        CardType.EASY -> 10
        CardType.MEDIUM -> 20
        CardType.HARD -> 30
    }
    return (1..count * 3).shuffled(random).take(count).sorted().map { it.toString() }
}

/**
 * A prompt under its [title] and [subtitle]: [content] large, [hint] below it; [onClick] is the
 * check button, shown while [enabled]; [onAction] runs when the prompt first shows.
 */
@Composable
fun renderLabeledPrompt(
    content: String, title: String, subtitle: String, hint: String, enabled: Boolean, onClick: Function0<*>, onAction: Function0<*> = {},
) {
    LaunchedEffect(Unit) { onAction() }
    Text(title, color = AppColors.text, fontSize = 25.sp, textAlign = TextAlign.Center)
    Text(subtitle, color = AppColors.muted, textAlign = TextAlign.Center)
    Text(content, color = AppColors.accent, fontSize = 42.sp, textAlign = TextAlign.Center)
    Text(hint, color = AppColors.muted, textAlign = TextAlign.Center)
    if (enabled) renderCard("", { onClick() })
}

/** A message line in the task's info colour (ChoiceLambda's renderMessage). */
@Composable
fun renderMessage(text: String) {
    Text(text, color = AppColors.highlight, textAlign = TextAlign.Center)
}

/**
 * The memory step (TaggedBinding kind 4): [digits] to remember, hidden once typing starts; the
 * typed number is checked by CheckAnswerAction (mode 0: a mismatch says so, counts ([onWrong]) and
 * clears the field, so the number shows again).
 */
@Composable
fun renderDigitPrompt(digits: String, data: CardData, onSolved: Function0<*>, onWrong: Function0<*>) {
    val input = remember(digits) { mutableStateOf("") }
    val message = remember(digits) { mutableStateOf("") }
    val check = remember(digits) {
        CheckAnswerAction(digits, zd.a_2 { onSolved() }, zd.a_2 { input.value = ""; onWrong() }, b3.j1_2.of(input), b3.j1_2.of(message), 0)
    }
    renderLabeledPrompt(
        if (input.value.isEmpty()) digits else "•".repeat(digits.length), categoryTitle(DeckType.WAKE_MEMORY),
        "${data.level.label} уровень", "Запомни число, а затем введи его по памяти.", false, check,
    )
    LabeledTextField(input.value, { input.value = it }, "Введи ответ")
    renderCard(message.value) { check.invoke() }
    renderOptionalText(message.value)
}

/**
 * The sequence step (TaggedBinding kind 3): the first commit's number grid (ChallengeLambda kind 1,
 * NumberClickAction) over [order] shuffled, tapped in [order]; a wrong tap says so and counts
 * ([onWrong]); under it the card of found numbers (ChallengeLambda kind 2).
 */
@Composable
fun renderOrderingTask(order: List<*>, data: CardData, onSolved: Function0<*>, onWrong: Function0<*>) {
    val scope = rememberCoroutineScope()
    val application = LocalContext.current.applicationContext as MilevikApplication
    val cards = remember(order) { order.map { it.toString() } }
    val shown = remember(order) { cards.shuffled() }
    val used = remember(order) { mutableStateListOf<String>() }
    val selected = remember(order) { mutableStateOf<String?>(null) }
    val message = remember(order) { mutableStateOf("") }
    val solved: () -> Unit = { onSolved() }
    val wrong: () -> Unit = { onWrong() }
    Text(categoryTitle(DeckType.WAKE_SEQUENCE), color = AppColors.text, fontSize = 25.sp, textAlign = TextAlign.Center)
    Text("${data.level.label} уровень", color = AppColors.muted, textAlign = TextAlign.Center)
    Text("Нажми числа по порядку от меньшего к большему.", color = AppColors.muted, textAlign = TextAlign.Center)
    val grid = remember(order) { ChallengeLambda(cards, shown, used, selected, message, solved, wrong, scope) }
    // As many rows as the grid's columns give (5, 6 or 10 a row, as ChallengeLambda lays them out), 90 dp each.
    val columns = if (cards.size >= 50) 10 else if (cards.size >= 25) 6 else 5
    BoxWithConstraints(Modifier.fillMaxWidth().height((90 * ((cards.size + columns - 1) / columns)).dp)) { grid(this) }
    val card = remember(order) { ChallengeLambda(scope, application, selected, used, message, selected, message, message) }
    card(null)
}

/** Runs [block] with the real composer behind [composer] (the decompiled callers' view of it). */
internal fun runComposable(composer: b3.m0_2, block: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (block as (Composer, Int) -> Unit).invoke(b3.m0_2.real(composer), 1)
    b3.m0_2.sync(composer)
}
