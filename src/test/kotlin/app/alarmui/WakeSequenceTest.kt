package app.alarmui

import app.cards.CardListCodec
import app.cards.TextPairConfig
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
import kotlinx.coroutines.runBlocking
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

// A ringing alarm whose scenario is one riddle: AlarmActivity shows the wake sequence, a wrong
// answer counts an error, the right one ends the steps, the swipe up dismisses, and the run lands
// in run history with its error and duration.
@RunWith(ManifestRunner::class)
class WakeSequenceTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication
    private val alarmManager = app.getSystemService(AlarmManager::class.java)!!

    @Before
    fun clear() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        kotlin.concurrent.thread { app.database.clearAllTables() }.join()
        repeat(20) {
            shadowOf(alarmManager).scheduledAlarms.toList().forEach { alarmManager.cancel(it.operation!!) }
            Thread.sleep(10)
        }
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting: $what")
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

    private fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Saves an alarm whose scenario is one riddle, fires it and opens the screen the service shows. */
    private fun ringRiddleAlarm(config: Map<String, Any?> = emptyMap()): Pair<Long, AlarmActivity> {
        val id = runBlocking {
            app.scenarioRepository.saveTrack(AlarmScenario(
                id = 0L, title = "Подъём", description = "", mode = AlarmMode.values().first(), hour = 7, minute = 30,
                repeatDays = emptySet(), enabled = true, musicUri = null, voiceUri = null, musicVolume = 1f, voiceVolume = 1f,
                voiceRepeatSeconds = null,
                audioSources = listOf(AlarmAudioSource("android.resource://ru.milevik.app/raw/milevik_dawn", AudioSource.MUSIC, "Рассвет")),
                randomizeAudio = false, gradualVolume = false, repeatUntilDismissed = false, randomize = false,
                steps = listOf(AlarmStep(0L, 0L, 0, DeckType.RIDDLE, "", config, false)), nextTriggerAt = null,
            ))
        }
        assertTrue(runBlocking { app.alarmScheduler.schedule(app.scenarioRepository.getTrackWithSchedule(id)!!) }.isSuccess)
        val alarm = shadowOf(alarmManager).scheduledAlarms
            .first { shadowOf(it.operation).savedIntent.getLongExtra("scenario_id", 0L) == id }
        AlarmReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        val serviceIntent = shadowOf(app).nextStartedService
        Robolectric.buildService(AlarmForegroundService::class.java, serviceIntent).create().startCommand(0, 1)
        var screen: android.content.Intent? = null
        waitUntil("AlarmActivity started") { screen = shadowOf(app).nextStartedActivity; screen != null }
        val activity = Robolectric.buildActivity(AlarmActivity::class.java, screen).setup().get()
        waitUntil("run started") { activity.runId.longValue > 0L }
        waitUntil("riddle shown") { all().any { texts(it) == listOf("Загадка") } }
        return id to activity
    }

    /** The semantics of every window: the activity's and a dialog's. */
    private fun all(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.toList().flatMap { nodes(it) }
    }
    private fun byText(t: String) = all().first { texts(it) == listOf(t) }
    private fun clickable(n: SemanticsNode) = generateSequence(n) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
    private fun click(n: SemanticsNode) {
        clickable(n).config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }
    private fun runs() = runBlocking { app.database.getRunHistoryDao().recentRuns() }

    @Test
    fun riddleStepCountsAWrongAnswerMovesOnWhenSolvedAndTheSwipeCompletesTheRun() {
        val (id, activity) = ringRiddleAlarm()
        fun field() = all().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        fun answer(text: String) {
            field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            ShadowLooper.idleMainLooper()
            click(byText("Ответить"))
        }

        val riddle = Riddles.riddles.map { it as Riddle }.first { r -> all().any { texts(it) == listOf(r.question) } }

        answer("не знаю")
        assertEquals(1, activity.errorCount.intValue)
        assertTrue(all().any { texts(it) == listOf("Ответ неверный") })
        waitUntil("button reset") { all().any { texts(it) == listOf("Ответить") } }

        answer(riddle.acceptedAnswers.last().uppercase())
        assertEquals(1, activity.errorCount.intValue)
        // A swipe up over the hint dismisses.
        val hint = clickable(byText("Проведите вверх, чтобы выключить будильник")).boundsInWindow
        val x = hint.center.x
        val decor = activity.window.decorView
        val down = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float, t: Long) =
            decor.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + t, action, x, y, 0))
        touch(android.view.MotionEvent.ACTION_DOWN, hint.bottom - 2f, 0)
        for (i in 1..10) touch(android.view.MotionEvent.ACTION_MOVE, hint.bottom - 2f - i * (hint.height - 4f) / 10, i * 16L)
        touch(android.view.MotionEvent.ACTION_UP, hint.top + 2f, 176)
        ShadowLooper.idleMainLooper()

        waitUntil("run completed") { runs().singleOrNull()?.completedAtEpochMillis != null }
        val run = runs().single()
        assertEquals(id, run.scenarioId)
        assertEquals(1, run.errors)
        assertNotNull(run.durationSeconds)
        waitUntil("screen closed") { activity.isFinishing }
    }

    @Test
    fun aRiddleStepSetToItsOwnDeckRingsWithTheRiddleSavedInIt() {
        val own = CardListCodec.encodeTextPair(TextPairConfig("Сколько лап у кота?", "четыре"))
        val (_, activity) = ringRiddleAlarm(mapOf("deckMode" to "custom", "deckTextPairs" to own))
        assertTrue(all().any { texts(it) == listOf("Сколько лап у кота?") })
        all().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Четыре"))
        ShadowLooper.idleMainLooper()
        click(byText("Ответить"))
        waitUntil("step solved") { all().any { texts(it) == listOf("Проведите вверх, чтобы выключить будильник") } }
        assertEquals(0, activity.errorCount.intValue)
    }

    @Test
    fun emergencyStopAsksToConfirmAndMarksTheRun() {
        val (id, activity) = ringRiddleAlarm()
        val close = all().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Закрыть") }
        click(close)
        click(byText("Продолжить"))
        assertTrue(all().none { texts(it) == listOf("Аварийное отключение") })
        assertTrue(runs().single().completedAtEpochMillis == null)

        click(close)
        assertTrue(all().any { texts(it) == listOf("Остановить Milevik? Это действие попадёт в статистику как аварийное отключение.") })
        click(byText("Отключить"))
        waitUntil("run completed") { runs().singleOrNull()?.completedAtEpochMillis != null }
        val run = runs().single()
        assertEquals(id, run.scenarioId)
        assertTrue(run.emergencyStop)
        assertEquals(0, run.errors)
        waitUntil("screen closed") { activity.isFinishing }
    }
}
