package app.alarmui

import ah.AlarmAudioSource
import ah.AlarmMode
import ah.AlarmScenario
import ah.AlarmStep
import ah.AudioSource
import ah.DeckType
import android.app.AlarmManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.vision.GuessQuestion
import app.vision.QuizBank
import app.vision.clockTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import riddle.Riddle
import riddle.Riddles
import ru.milevik.app.MilevikApplication
import ru.milevik.app.alarm.AlarmActivity
import ru.milevik.app.alarm.AlarmForegroundService
import ru.milevik.app.alarm.AlarmReceiver
import start.ManifestRunner
import java.time.LocalTime

// A ringing alarm whose steps are a riddle, a quiz, a math problem and the clock: AlarmActivity
// shows them in turn; a wrong and then a right answer in each moves on and counts one error each;
// the swipe hint dismisses and run history holds the run with four errors. The same for the
// phrase to type and the phrase to finish.
@RunWith(ManifestRunner::class)
class WakeTasksTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication
    private val alarmManager = app.getSystemService(AlarmManager::class.java)!!
    private val defaultClock = clockTime

    @Before
    fun clear() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        kotlin.concurrent.thread { app.database.clearAllTables() }.join()
        repeat(20) {
            shadowOf(alarmManager).scheduledAlarms.toList().forEach { alarmManager.cancel(it.operation!!) }
            Thread.sleep(10)
        }
        clockTime = { LocalTime.of(8, 5) }
    }

    @After
    fun restoreClock() {
        clockTime = defaultClock
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting: $what; screen: ${all().flatMap { texts(it) }}")
    }

    private fun nodes(view: View): List<SemanticsNode> {
        if (view is ViewRootForTest) {
            val out = mutableListOf<SemanticsNode>()
            fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
            return out
        }
        return if (view is ViewGroup) (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) } else emptyList()
    }

    private fun all(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.toList().flatMap { nodes(it) }
    }
    private fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    private fun shown(t: String) = all().any { texts(it) == listOf(t) }
    private fun byText(t: String) = all().first { texts(it) == listOf(t) }
    private fun clickable(n: SemanticsNode) = generateSequence(n) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
    private fun click(t: String) {
        clickable(byText(t)).config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }
    private fun type(text: String) {
        all().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        ShadowLooper.idleMainLooper()
    }
    private fun runs() = runBlocking { app.database.getRunHistoryDao().recentRuns() }

    private fun ring(steps: List<DeckType>): Pair<Long, AlarmActivity> {
        val id = runBlocking {
            app.scenarioRepository.saveTrack(AlarmScenario(
                id = 0L, title = "Подъём", description = "", mode = AlarmMode.values().first(), hour = 7, minute = 30,
                repeatDays = emptySet(), enabled = true, musicUri = null, voiceUri = null, musicVolume = 1f, voiceVolume = 1f,
                voiceRepeatSeconds = null,
                audioSources = listOf(AlarmAudioSource("android.resource://ru.milevik.app/raw/milevik_dawn", AudioSource.MUSIC, "Рассвет")),
                randomizeAudio = false, gradualVolume = false, repeatUntilDismissed = false, randomize = false,
                steps = steps.mapIndexed { i, type -> AlarmStep(0L, 0L, i, type, "", emptyMap(), false) }, nextTriggerAt = null,
            ))
        }
        assertTrue(runBlocking { app.alarmScheduler.schedule(app.scenarioRepository.getTrackWithSchedule(id)!!) }.isSuccess)
        val alarm = shadowOf(alarmManager).scheduledAlarms
            .first { shadowOf(it.operation).savedIntent.getLongExtra("scenario_id", 0L) == id }
        AlarmReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        Robolectric.buildService(AlarmForegroundService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        var screen: android.content.Intent? = null
        waitUntil("AlarmActivity started") { screen = shadowOf(app).nextStartedActivity; screen != null }
        val activity = Robolectric.buildActivity(AlarmActivity::class.java, screen).setup().get()
        waitUntil("run started") { activity.runId.longValue > 0L }
        return id to activity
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
        type("не знаю"); click("Ответить")
        assertEquals(1, activity.errorCount.intValue)
        waitUntil("riddle button back") { shown("Ответить") }
        type(riddle.acceptedAnswers.first()); click("Ответить")

        // Quiz: one of QuizBank's questions in the answer boxes
        waitUntil("quiz") { shown("Угадай · 1 из 1") }
        @Suppress("UNCHECKED_CAST")
        val question = (QuizBank.questions as List<GuessQuestion>).first { shown(it.prompt) }
        click(question.options.first { it != question.answer })
        assertEquals(2, activity.errorCount.intValue)
        assertTrue(shown("Неверный вариант. Посмотри внимательнее и попробуй снова."))
        waitUntil("boxes open again") {
            clickable(byText(question.answer)).config.getOrNull(SemanticsProperties.Disabled) == null
        }
        click(question.answer)

        // Math: a medium problem (the step has no level of its own)
        waitUntil("math") { shown("Реши пример · средний уровень") }
        val prompt = all().flatMap { texts(it) }.first { it.matches(Regex("\\d+ × \\d+ \\+ \\d+")) }
        type("0"); click("Проверить")
        assertEquals(3, activity.errorCount.intValue)
        assertTrue(shown("Ответ неверный. Проверь вычисление и попробуй ещё раз."))
        type(evaluate(prompt).toString()); click("Проверить")

        // Clock at 8:05: the answer is the zero-padded time
        waitUntil("clock") { shown("Посмотри на аналоговые часы") }
        type("8:05"); click("Проверить")
        assertEquals(4, activity.errorCount.intValue)
        assertTrue(shown("Время указано неверно. Сверься со стрелками и попробуй ещё раз."))
        type("08:05"); click("Проверить")

        waitUntil("all steps done") { shown("Все этапы пройдены") }
        click("Проведите вверх, чтобы выключить будильник")
        waitUntil("run completed") { runs().singleOrNull()?.completedAtEpochMillis != null }
        val run = runs().single()
        assertEquals(id, run.scenarioId)
        assertEquals(4, run.errors)
        assertNotNull(run.durationSeconds)
        waitUntil("screen closed") { activity.isFinishing }
    }

    @Test
    fun phraseToTypeAndPhraseToFinishCheckTheTypedAnswer() {
        val (_, activity) = ring(listOf(DeckType.WAKE_TEXT, DeckType.WAKE_FINISH_PHRASE))

        // The built-in phrase, typed with other case and spacing
        waitUntil("phrase to type") { shown("Набери фразу") && shown("Я уже проснулся") }
        type("я сплю"); click("Проверить")
        assertEquals(1, activity.errorCount.intValue)
        assertTrue(shown("Ответ не совпал. Исправь его и попробуй ещё раз."))
        type("  я уже ПРОСНУЛСЯ "); click("Проверить")

        // The built-in pair: "Доброе утро, пора…" is finished by "просыпаться"
        waitUntil("phrase to finish") { shown("Договори фразу") && shown("Доброе утро, пора…") }
        type("спать"); click("Проверить")
        assertEquals(2, activity.errorCount.intValue)
        type("просыпаться"); click("Проверить")

        waitUntil("all steps done") { shown("Все этапы пройдены") }
        click("Проведите вверх, чтобы выключить будильник")
        waitUntil("run completed") { runs().singleOrNull()?.completedAtEpochMillis != null }
        assertEquals(2, runs().single().errors)
    }

    private fun ringRiddleQuizMathClock() =
        ring(listOf(DeckType.RIDDLE, DeckType.WAKE_GUESS, DeckType.WAKE_MATH, DeckType.WAKE_CLOCK))
}
