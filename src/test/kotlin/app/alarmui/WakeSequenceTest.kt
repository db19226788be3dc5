/*
 * Rings alarms with riddle steps and follows a run through AlarmActivity. The tests cover typed
 * answers, the dismissing swipe, a second alarm reaching the open screen, the analytics queue and
 * the emergency stop. Each test starts with cleared alarms and exact alarms allowed, rings through
 * ui.ring and polls screen text with waitUntil. Run history is checked through app.completedRun
 * and app.runs.
 */
package app.alarmui

import ah.AlarmStep
import ah.DeckType
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.cards.CardListCodec
import app.cards.TextPairConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import riddle.Riddle
import riddle.Riddles
import start.*

// A ringing alarm whose scenario is one riddle: AlarmActivity shows the wake sequence, a wrong
// answer counts an error, the right one ends the steps, the swipe up dismisses, and the run lands
// in run history with its error and duration.
@RunWith(ManifestRunner::class)
class WakeSequenceTest {
    @get:Rule val ui = TestApp()
    private val app = ui.app

    @Before
    fun clear() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        app.clearAlarms()
    }

    /** Saves an alarm whose scenario is one riddle, fires it and opens the screen the service shows. */
    private fun ringRiddleAlarm(config: Map<String, Any?> = emptyMap()) =
        ui.ring(listOf(DeckType.RIDDLE), config).also { waitUntil("riddle shown") { shown("Загадка") } }

    @Test
    fun riddleStepCountsAWrongAnswerMovesOnWhenSolvedAndTheSwipeCompletesTheRun() {
        val (id, activity) = ringRiddleAlarm()
        // The riddle is drawn from the built-in set, so the test finds it by the question on
        // screen.
        val riddle = Riddles.riddles.map { it as Riddle }.first { r -> shown(r.question) }

        type("не знаю"); press("Ответить")
        app.awaitErrors(1)
        assertTrue(shown("Ответ неверный"))
        waitUntil("button reset") { shown("Ответить") }

        // The last accepted answer in upper case must pass, so any listed variant is accepted
        // regardless of case. The error count stays at one.
        type(riddle.acceptedAnswers.last().uppercase()); press("Ответить")
        app.awaitErrors(1)
        // A swipe up over the hint dismisses.
        val hint = clickable(byText("Проведите вверх, чтобы выключить будильник")).boundsInWindow
        val x = hint.center.x
        val decor = activity.window.decorView
        val down = android.os.SystemClock.uptimeMillis()
        // The drag starts 2 px above the hint's bottom and climbs in ten even moves, 16 ms apart,
        // to 2 px below its top, then lifts at 176 ms. For example, a 44 px hint gives 4 px per
        // move.
        fun touch(action: Int, y: Float, t: Long) =
            decor.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + t, action, x, y, 0))
        touch(android.view.MotionEvent.ACTION_DOWN, hint.bottom - 2f, 0)
        for (i in 1..10) touch(android.view.MotionEvent.ACTION_MOVE, hint.bottom - 2f - i * (hint.height - 4f) / 10, i * 16L)
        touch(android.view.MotionEvent.ACTION_UP, hint.top + 2f, 176)
        ShadowLooper.idleMainLooper()

        val run = app.completedRun()
        assertEquals(id, run.scenarioId)
        assertEquals(1, run.errors)
        assertNotNull(run.durationSeconds)
        waitUntil("screen closed") { activity.isFinishing }
    }

    @Test
    fun aRiddleStepSetToItsOwnDeckRingsWithTheRiddleSavedInIt() {
        val own = CardListCodec.encodeTextPair(TextPairConfig("Сколько лап у кота?", "четыре"))
        val (_, activity) = ringRiddleAlarm(mapOf("deckMode" to "custom", "deckTextPairs" to own))
        assertTrue(shown("Сколько лап у кота?"))
        type("Четыре"); press("Ответить")
        waitUntil("step solved") { shown("Проведите вверх, чтобы выключить будильник") }
        app.awaitErrors(0)
    }

    @Test
    fun theRingingTimeUnderTheHeaderTicksOnAfterTheStageStarts() {
        ringRiddleAlarm()
        // The clock (HH:mm) comes first, then the time the alarm has rung (mm:ss).
        fun rung() = windows().flatMap(::textOf).filter { Regex("\\d\\d:\\d\\d").matches(it) }[1].split(":").let { it[0].toInt() * 60 + it[1].toInt() }
        waitUntil("two seconds rung") { rung() >= 2 }
    }

    @Test
    fun aSecondAlarmReachingTheOpenScreenShowsItsOwnScenario() {
        val (_, activity) = ringRiddleAlarm()
        val second = app.save(scenario(title = "Второй", enabled = true, steps = listOf(AlarmStep(0L, 0L, 0, DeckType.RIDDLE, "", emptyMap(), false))))
        // A new intent reaches the running activity with the second alarm's id under scenario_id.
        // The screen must switch to that alarm's title, and the first title must disappear.
        ui.controller.newIntent(android.content.Intent(activity.intent).putExtra("scenario_id", second))
        waitUntil("the second alarm shown") { shown("Второй") && !shown("Подъём") }
    }

    @Test
    fun theStartOfEachStageIsQueuedAsAnAnalyticsEvent() {
        ringRiddleAlarm()
        waitUntil("alarm_stage_started queued") {
            // The pending queue is read through a suspend call, so each poll blocks on it with
            // runBlocking.
            kotlinx.coroutines.runBlocking { app.analyticsRepository.pending() }
                .any { it.eventName == "alarm_stage_started" && it.properties["stage_type"] == "riddle" }
        }
    }

    @Test
    fun emergencyStopAsksToConfirmAndMarksTheRun() {
        val (id, activity) = ringRiddleAlarm()
        val close = windows().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Закрыть") }
        // The first close opens a confirmation, and Continue dismisses it, leaving the run with no
        // completion time. The second close is confirmed with the stop button, which completes the
        // run flagged as an emergency stop with zero errors.
        click(close)
        ShadowLooper.idleMainLooper()
        press("Продолжить")
        assertTrue(!shown("Аварийное отключение"))
        assertTrue(app.runs().single().completedAtEpochMillis == null)

        click(close)
        ShadowLooper.idleMainLooper()
        assertTrue(shown("Остановить Milevik? Это действие попадёт в статистику как аварийное отключение."))
        press("Отключить")
        val run = app.completedRun()
        assertEquals(id, run.scenarioId)
        assertTrue(run.emergencyStop)
        assertEquals(0, run.errors)
        waitUntil("screen closed") { activity.isFinishing }
    }
}
