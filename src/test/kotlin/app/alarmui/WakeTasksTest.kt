package app.alarmui

import ah.DeckType
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.vision.GuessQuestion
import app.vision.QuizBank
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowAlarmManager
import riddle.Riddle
import riddle.Riddles
import start.*
import java.time.LocalTime

// A ringing alarm whose steps are a riddle, a quiz, a math problem and the clock: AlarmActivity
// shows them in turn; a wrong and then a right answer in each moves on and counts one error each;
// the swipe hint dismisses and run history holds the run with four errors. The same for the
// phrase to type and the phrase to finish, and the memory and sequence steps.
@RunWith(ManifestRunner::class)
class WakeTasksTest {
    @get:Rule val ui = TestApp()
    private val app = ui.app

    @Before
    fun clear() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        app.clearAlarms()
        ui.clockAt(LocalTime.of(8, 5))
    }

    /** "7 × 8 + 12" and the like: products first, then sums and differences. */
    private fun evaluate(prompt: String): Int =
        Regex("[+−]|[^+−]+").findAll(prompt).map { it.value.trim() }.fold(0 to "+") { (sum, op), part ->
            when (part) {
                "+", "−" -> sum to part
                else -> {
                    val value = part.split("×").map { it.trim().toInt() }.reduce(Int::times)
                    (if (op == "+") sum + value else sum - value) to op
                }
            }
        }.first

    @Test
    fun riddleQuizMathAndClockEachCountAWrongAnswerAndTheRunEndsWithFourErrors() {
        val (id, activity) = ringRiddleQuizMathClock()

        // Riddle
        waitUntil("riddle") { shown("Загадка") }
        val riddle = Riddles.riddles.map { it as Riddle }.first { shown(it.question) }
        type("не знаю"); press("Ответить")
        app.awaitErrors(1)
        waitUntil("riddle button back") { shown("Ответить") }
        type(riddle.acceptedAnswers.first()); press("Ответить")

        // Quiz: one of QuizBank's questions in the answer boxes
        waitUntil("quiz") { shown("Угадай · 1 из 1") }
        @Suppress("UNCHECKED_CAST")
        val question = (QuizBank.questions as List<GuessQuestion>).first { shown(it.prompt) }
        press(question.options.first { it != question.answer })
        app.awaitErrors(2)
        assertTrue(shown("Неверный вариант. Посмотри внимательнее и попробуй снова."))
        waitUntil("boxes open again") {
            clickable(byText(question.answer)).config.getOrNull(SemanticsProperties.Disabled) == null
        }
        press(question.answer)

        // Math: a medium problem (the step has no level of its own)
        waitUntil("math") { shown("Реши пример · средний уровень") }
        val prompt = windows().flatMap(::textOf).first { it.matches(Regex("\\d+ × \\d+ \\+ \\d+")) }
        type("0"); press("Проверить")
        app.awaitErrors(3)
        assertTrue(shown("Ответ неверный. Проверь вычисление и попробуй ещё раз."))
        type(evaluate(prompt).toString()); press("Проверить")

        // Clock at 8:05: the answer is the zero-padded time
        waitUntil("clock") { shown("Посмотри на аналоговые часы") }
        type("8:05"); press("Проверить")
        app.awaitErrors(4)
        assertTrue(shown("Время указано неверно. Сверься со стрелками и попробуй ещё раз."))
        type("08:05"); press("Проверить")

        waitUntil("all steps done") { shown("Все этапы пройдены") }
        press("Проведите вверх, чтобы выключить будильник")
        val run = app.completedRun()
        assertEquals(id, run.scenarioId)
        assertEquals(4, run.errors)
        assertNotNull(run.durationSeconds)
        waitUntil("screen closed") { activity.isFinishing }
    }

    @Test
    fun phraseToTypeAndPhraseToFinishCheckTheTypedAnswer() {
        val (_, activity) = ui.ring(listOf(DeckType.WAKE_TEXT, DeckType.WAKE_FINISH_PHRASE))

        // The built-in phrase, typed with other case and spacing
        waitUntil("phrase to type") { shown("Набери фразу") && shown("Я уже проснулся") }
        type("я сплю"); press("Проверить")
        app.awaitErrors(1)
        assertTrue(shown("Ответ не совпал. Исправь его и попробуй ещё раз."))
        type("  я уже ПРОСНУЛСЯ "); press("Проверить")

        // The built-in pair: "Доброе утро, пора…" is finished by "просыпаться"
        waitUntil("phrase to finish") { shown("Договори фразу") && shown("Доброе утро, пора…") }
        type("спать"); press("Проверить")
        app.awaitErrors(2)
        type("просыпаться"); press("Проверить")

        waitUntil("all steps done") { shown("Все этапы пройдены") }
        press("Проведите вверх, чтобы выключить будильник")
        assertEquals(2, app.completedRun().errors)
    }

    @Test
    fun quizAnswerShownCountsAnErrorAndContinueSolvesTheLastQuestion() {
        ui.ring(listOf(DeckType.WAKE_GUESS))
        waitUntil("quiz") { shown("Угадай · 1 из 1") }
        @Suppress("UNCHECKED_CAST")
        val question = (QuizBank.questions as List<GuessQuestion>).first { shown(it.prompt) }
        press("Посмотреть правильный ответ")
        app.awaitErrors(1)
        waitUntil("answer shown") { shown("Правильный ответ: " + question.answer) }
        press("Продолжить")
        waitUntil("all steps done") { shown("Все этапы пройдены") }
    }

    @Test
    fun aGuessStepWithItsOwnQuestionRingsWithItsOptions() {
        ui.ring(listOf(DeckType.WAKE_GUESS), mapOf("prompt" to "Чем кипятят воду?", "answer" to "чайник", "options" to "чайник|холодильник|раковина"))
        // renderChoicePrompt: the step's own question, one of one, in the answer boxes
        waitUntil("own question") { shown("Угадай · 1 из 1") && shown("Чем кипятят воду?") }
        press("раковина")
        app.awaitErrors(1)
        waitUntil("boxes open again") { clickable(byText("чайник")).config.getOrNull(SemanticsProperties.Disabled) == null }
        press("чайник")
        waitUntil("all steps done") { shown("Все этапы пройдены") }
    }

    private fun ringRiddleQuizMathClock() =
        ui.ring(listOf(DeckType.RIDDLE, DeckType.WAKE_GUESS, DeckType.WAKE_MATH, DeckType.WAKE_CLOCK))

    @Test
    fun memoryAndSequenceStepsCountAWrongAnswerAndAreSolvedByTheRightOnes() {
        ui.ring(listOf(DeckType.WAKE_MEMORY, DeckType.WAKE_SEQUENCE))
        // Memory: a number of the step's level (medium: six digits), hidden while typed back.
        waitUntil("memory") { shown("Запомни число, а затем введи его по памяти.") }
        val number = windows().flatMap(::textOf).first { it.matches(Regex("\\d{6}")) }
        type("000000")
        assertTrue(!shown(number))
        press("Проверить")
        waitUntil("mismatch") { shown("Последовательность не совпала. Попробуй вспомнить ещё раз.") }
        app.awaitErrors(1)
        assertTrue(shown(number))
        type(number); press("Проверить")
        // Sequence: the level's 20 numbers tapped from the smallest up; a wrong tap is said and counted.
        waitUntil("sequence") { shown("Нажми числа по порядку от меньшего к большему.") }
        val cells = windows().flatMap(::textOf).filter { it.matches(Regex("\\d{1,2}")) }.map(String::toInt).sorted()
        assertEquals(20, cells.size)
        press(cells.last().toString())
        waitUntil("wrong tap") { shown("Не то число. Найди следующее по порядку.") }
        app.awaitErrors(2)
        for (n in cells) press(n.toString())
        waitUntil("all solved") { shown("Проведите вверх, чтобы выключить будильник") }
        app.awaitErrors(2)
    }
}
