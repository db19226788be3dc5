/*
 * Rings alarms with one game or meme step and drives them with synthetic touches on the game
 * board. The flight and runner tests let the round end without points, then check the error
 * counter and restart. The test does not know which seed the maze screen used. So it rebuilds
 * every candidate maze offline and plans one swipe list that reaches the exit in all of them, then
 * replays it on the screen. The meme test guesses through the catalogue's answers.
 */
package app.alarmui

import ah.DeckType
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsProperties.ContentDescription
import androidx.compose.ui.semantics.getOrNull
import app.capture.MemeCatalog
import app.capture.MemeClip
import app.vision.PRIME_NUMBERS
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import ru.milevik.app.alarm.AlarmActivity
import start.*
import java.time.LocalTime

// A ringing alarm whose step is a mini-game (AlarmActivity's wake sequence): the flight and the
// runner crash when nobody taps, which counts an error and offers a new round; the seeded maze is
// solved by swipes and the sequence moves on without an error. The meme step: a wrong phrase counts
// an error, the right one plays the answer clip and the step ends.
@RunWith(ManifestRunner::class)
class WakeGamesTest {
    @get:Rule val ui = TestApp()
    private val app = ui.app

    @Before
    fun clear() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        app.clearAlarms()
        ui.clockAt(LocalTime.of(8, 5))
    }

    /**
     * Both touch helpers aim at this node's bounds, so they depend on the board keeping this
     * content description.
     */
    private fun board() = windows().first { it.config.getOrNull(ContentDescription) == listOf("Игровое поле") }

    /** One swipe over the game's board: down, five moves of [dx], [dy] each, up. */
    private fun swipe(activity: AlarmActivity, dx: Float, dy: Float) {
        val bounds = board().boundsInWindow
        val x = bounds.left + bounds.width / 2
        val y = (bounds.top + bounds.bottom) / 2
        val down = SystemClock.uptimeMillis()
        val view = activity.window.decorView
        fun send(action: Int, step: Int) {
            // Each event lands step times dx and dy further along. With dx 30 the moves reach x+30
            // up to x+150, 10 ms apart, and the up event stays at the last point.
            val event = MotionEvent.obtain(down, down + step * 10L, action, x + dx * step, y + dy * step, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..5) send(MotionEvent.ACTION_MOVE, step)
        send(MotionEvent.ACTION_UP, 5)
        // Runs queued main-thread work for 100 ms so the game handles one swipe before the next
        // starts.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    private fun tap(activity: AlarmActivity) {
        val bounds = board().boundsInWindow
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up share one timestamp and one point, 40 px inside the board's left edge at
            // mid height, so the touch is a tap, not a drag.
            val event = MotionEvent.obtain(down, down, action, bounds.left + 40f, (bounds.top + bounds.bottom) / 2, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    @Test
    fun flightWithoutTapsCrashesCountsAnErrorAndStartsAgain() {
        val (_, activity) = ui.ring(listOf(DeckType.PLAY_FLIGHT))
        waitUntil("flight") { shown("Полёт") && shown("0 / 5") }
        waitUntil("crash") { shown("Игра не пройдена") }
        app.awaitErrors(1)
        assertTrue(shown("Ты набрал 0 из 5 очков. Начни заново и попробуй ещё раз."))
        press("Начать заново")
        waitUntil("new round") { !shown("Игра не пройдена") && shown("0 / 5") }
        waitUntil("second crash") { shown("Игра не пройдена") }
        app.awaitErrors(2)
        assertTrue(!shown("Все этапы пройдены"))
    }

    @Test
    fun runnerHitByTheBedCountsAnErrorAndStartsAgain() {
        val (_, activity) = ui.ring(listOf(DeckType.PLAY_RUNNER))
        waitUntil("runner") { shown("Бегун") && shown("0 / 5") }
        tap(activity)
        waitUntil("crash") { shown("Игра не пройдена") }
        app.awaitErrors(1)
        press("Начать заново")
        waitUntil("new round") { !shown("Игра не пройдена") && shown("0 / 5") }
    }

    /** The maze GameScreens carves for [seed]: each cell's openings ('U', 'D', 'L', 'R'). */
    private fun carve(seed: Int): Map<Pair<Int, Int>, Set<Char>> {
        // Depth-first carving of a 9 by 9 grid from (0, 0). The top cell picks a random unvisited
        // neighbour, opens the wall on both sides and pushes it; a cell with no unvisited
        // neighbour is popped. The seed gives the same maze only while the neighbour order U, D,
        // L, R and the random calls stay as they are.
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
        // Breadth-first search from the start cell. It records, for each reached cell, its
        // predecessor and the move into it; from maps to null.
        val came = mutableMapOf<Pair<Int, Int>, Pair<Pair<Int, Int>, Char>?>(from to null)
        val queue = ArrayDeque(listOf(from))
        while (queue.isNotEmpty()) {
            val cell = queue.removeFirst()
            for (dir in maze.getValue(cell)) {
                val next = move(cell, dir)
                if (next !in came) { came[next] = cell to dir; queue.addLast(next) }
            }
        }
        // Walks back from (8, 8) through predecessors, keeping each move, then reverses. For
        // example, (0,0) R (1,0) D (1,1) reads back D, R and returns R, D. When from is the exit,
        // the list is empty.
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
        // A later seed's path starts where earlier swipes left it, not at (0, 0).
        for (seed in PRIME_NUMBERS) {
            if (seed in out) continue
            for (dir in path(mazes.getValue(seed), at.getValue(seed))) {
                swipes += dir
                // Each chosen swipe is applied to every maze still in play. A maze moves only when
                // its current cell opens that way and otherwise stays put. Mazes that reach (8, 8)
                // leave the set.
                for (s in PRIME_NUMBERS) if (s !in out && dir in mazes.getValue(s).getValue(at.getValue(s))) {
                    at[s] = move(at.getValue(s), dir)
                    if (at[s] == 8 to 8) out += s
                }
            }
        }
        assertEquals(PRIME_NUMBERS.toSet(), out)

        val (_, activity) = ui.ring(listOf(DeckType.PLAY_MAZE))
        waitUntil("maze") { shown("Лабиринт") && shown("Выход ⏰") }
        for (dir in swipes) {
            // The list covers every seed, so the real maze may be solved early; later swipes are
            // skipped then.
            if (shown("Все этапы пройдены")) break
            when (dir) {
                'U' -> swipe(activity, 0f, -30f)
                'D' -> swipe(activity, 0f, 30f)
                'L' -> swipe(activity, -30f, 0f)
                else -> swipe(activity, 30f, 0f)
            }
        }
        waitUntil("maze solved") { shown("Все этапы пройдены") }
        app.awaitErrors(0)
    }

    @Test
    fun memePhraseWrongCountsAnErrorAndRightPlaysTheAnswerAndMovesOn() {
        val (_, activity) = ui.ring(listOf(DeckType.MEME_PHRASE))
        waitUntil("meme") { shown("Отгадай фразу мема") && shown("Ответить") }
        type("не знаю"); press("Ответить")
        app.awaitErrors(1)
        assertTrue(shown("Ответить"))
        // The clip is one of the catalogue's: its phrases in turn, until one is right.
        @Suppress("UNCHECKED_CAST")
        val clips = MemeCatalog.questions as List<MemeClip>
        var tried = 0
        // Answers are typed in upper case, so the check must ignore case. tried counts the right
        // attempt too. The opening wrong guess adds one error and the right attempt adds none, so
        // the total equals tried.
        val clip = clips.first { clip ->
            type(clip.acceptedAnswers.first().uppercase()); press("Ответить")
            tried++
            shown("Верно: ${clip.displayAnswer}")
        }
        app.awaitErrors(tried)
        press("Продолжить")
        waitUntil("meme done") { shown("Все этапы пройдены") }
        app.awaitErrors(tried)
        assertTrue(clip in clips)
    }
}
