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
import app.vision.clockTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsProperties.ContentDescription
import app.vision.PRIME_NUMBERS
import app.capture.MemeCatalog
import app.capture.MemeClip
import kotlin.random.Random
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import ru.milevik.app.MilevikApplication
import ru.milevik.app.alarm.AlarmActivity
import ru.milevik.app.alarm.AlarmForegroundService
import ru.milevik.app.alarm.AlarmReceiver
import start.ManifestRunner
import java.time.LocalTime

// A ringing alarm whose step is a mini-game (AlarmActivity's wake sequence): the flight and the
// runner crash when nobody taps, which counts an error and offers a new round; the seeded maze is
// solved by swipes and the sequence moves on without an error. The meme step: a wrong phrase counts
// an error, the right one plays the answer clip and the step ends.
@RunWith(ManifestRunner::class)
class WakeGamesTest {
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

    private fun board() = all().first { it.config.getOrNull(ContentDescription) == listOf("Игровое поле") }

    /** One swipe over the game's board: down, five moves of [dx], [dy] each, up. */
    private fun swipe(activity: AlarmActivity, dx: Float, dy: Float) {
        val bounds = board().boundsInWindow
        val x = bounds.left + bounds.width / 2
        val y = (bounds.top + bounds.bottom) / 2
        val down = SystemClock.uptimeMillis()
        val view = activity.window.decorView
        fun send(action: Int, step: Int) {
            val event = MotionEvent.obtain(down, down + step * 10L, action, x + dx * step, y + dy * step, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..5) send(MotionEvent.ACTION_MOVE, step)
        send(MotionEvent.ACTION_UP, 5)
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    private fun tap(activity: AlarmActivity) {
        val bounds = board().boundsInWindow
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, down, action, bounds.left + 40f, (bounds.top + bounds.bottom) / 2, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    @Test
    fun flightWithoutTapsCrashesCountsAnErrorAndStartsAgain() {
        val (_, activity) = ring(listOf(DeckType.PLAY_FLIGHT))
        waitUntil("flight") { shown("Полёт") && shown("0 / 5") }
        waitUntil("crash") { shown("Игра не пройдена") }
        assertEquals(1, activity.errorCount.intValue)
        assertTrue(shown("Ты набрал 0 из 5 очков. Начни заново и попробуй ещё раз."))
        click("Начать заново")
        waitUntil("new round") { !shown("Игра не пройдена") && shown("0 / 5") }
        waitUntil("second crash") { shown("Игра не пройдена") }
        assertEquals(2, activity.errorCount.intValue)
        assertTrue(!shown("Все этапы пройдены"))
    }

    @Test
    fun runnerHitByTheBedCountsAnErrorAndStartsAgain() {
        val (_, activity) = ring(listOf(DeckType.PLAY_RUNNER))
        waitUntil("runner") { shown("Бегун") && shown("0 / 5") }
        tap(activity)
        waitUntil("crash") { shown("Игра не пройдена") }
        assertEquals(1, activity.errorCount.intValue)
        click("Начать заново")
        waitUntil("new round") { !shown("Игра не пройдена") && shown("0 / 5") }
    }

    /** The maze GameScreens carves for [seed]: each cell's openings ('U', 'D', 'L', 'R'). */
    private fun carve(seed: Int): Map<Pair<Int, Int>, Set<Char>> {
        val random = Random(seed)
        val grid = mutableMapOf<Pair<Int, Int>, MutableSet<Char>>()
        for (y in 0 until 9) for (x in 0 until 9) grid[x to y] = linkedSetOf()
        val visited = mutableSetOf(0 to 0)
        val stack = ArrayDeque(listOf(0 to 0))
        while (stack.isNotEmpty()) {
            val (x, y) = stack.last()
            val next = listOf('U' to (x to y - 1), 'D' to (x to y + 1), 'L' to (x - 1 to y), 'R' to (x + 1 to y))
                .filter { it.second.first in 0 until 9 && it.second.second in 0 until 9 && it.second !in visited }
            if (next.isEmpty()) { stack.removeLast(); continue }
            val (dir, cell) = next.random(random)
            grid.getValue(x to y) += dir
            grid.getValue(cell) += mapOf('U' to 'D', 'D' to 'U', 'L' to 'R', 'R' to 'L').getValue(dir)
            visited += cell
            stack.addLast(cell)
        }
        return grid
    }

    private fun move(cell: Pair<Int, Int>, dir: Char) = when (dir) {
        'U' -> cell.first to cell.second - 1
        'D' -> cell.first to cell.second + 1
        'L' -> cell.first - 1 to cell.second
        else -> cell.first + 1 to cell.second
    }

    private fun path(maze: Map<Pair<Int, Int>, Set<Char>>, from: Pair<Int, Int>): List<Char> {
        val came = mutableMapOf<Pair<Int, Int>, Pair<Pair<Int, Int>, Char>?>(from to null)
        val queue = ArrayDeque(listOf(from))
        while (queue.isNotEmpty()) {
            val cell = queue.removeFirst()
            for (dir in maze.getValue(cell)) {
                val next = move(cell, dir)
                if (next !in came) { came[next] = cell to dir; queue.addLast(next) }
            }
        }
        return generateSequence(8 to 8) { came[it]?.first }.mapNotNull { came[it]?.second }.toList().reversed()
    }

    @Test
    fun seededMazeIsSolvedBySwipes() {
        // One swipe sequence that reaches the exit in each of the 15 seeded mazes: whichever the
        // screen carved, the walk through it passes (8, 8).
        val mazes = PRIME_NUMBERS.associateWith { carve(it) }
        val at = PRIME_NUMBERS.associateWith { 0 to 0 }.toMutableMap()
        val out = mutableSetOf<Int>()
        val swipes = mutableListOf<Char>()
        for (seed in PRIME_NUMBERS) {
            if (seed in out) continue
            for (dir in path(mazes.getValue(seed), at.getValue(seed))) {
                swipes += dir
                for (s in PRIME_NUMBERS) if (s !in out && dir in mazes.getValue(s).getValue(at.getValue(s))) {
                    at[s] = move(at.getValue(s), dir)
                    if (at[s] == 8 to 8) out += s
                }
            }
        }
        assertEquals(PRIME_NUMBERS.toSet(), out)

        val (_, activity) = ring(listOf(DeckType.PLAY_MAZE))
        waitUntil("maze") { shown("Лабиринт") && shown("Выход ⏰") }
        for (dir in swipes) {
            if (shown("Все этапы пройдены")) break
            when (dir) {
                'U' -> swipe(activity, 0f, -30f)
                'D' -> swipe(activity, 0f, 30f)
                'L' -> swipe(activity, -30f, 0f)
                else -> swipe(activity, 30f, 0f)
            }
        }
        waitUntil("maze solved") { shown("Все этапы пройдены") }
        assertEquals(0, activity.errorCount.intValue)
    }

    @Test
    fun memePhraseWrongCountsAnErrorAndRightPlaysTheAnswerAndMovesOn() {
        val (_, activity) = ring(listOf(DeckType.MEME_PHRASE))
        waitUntil("meme") { shown("Отгадай фразу мема") && shown("Ответить") }
        type("не знаю"); click("Ответить")
        assertEquals(1, activity.errorCount.intValue)
        assertTrue(shown("Ответить"))
        // The clip is one of the catalogue's: its phrases in turn, until one is right.
        @Suppress("UNCHECKED_CAST")
        val clips = MemeCatalog.questions as List<MemeClip>
        var tried = 0
        val clip = clips.first { clip ->
            type(clip.acceptedAnswers.first().uppercase()); click("Ответить")
            tried++
            shown("Верно: ${clip.displayAnswer}")
        }
        assertEquals(tried, activity.errorCount.intValue)
        click("Продолжить")
        waitUntil("meme done") { shown("Все этапы пройдены") }
        assertEquals(tried, activity.errorCount.intValue)
        assertTrue(clip in clips)
    }
}
