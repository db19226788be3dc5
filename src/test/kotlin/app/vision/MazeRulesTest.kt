/*
 * Swipes along a three-cell path from (7, 7) to (8, 8) and checks the position and the win count
 * after each swipe.
 */
package app.vision

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The maze's move rule (GameScreens.movePlayer): a swipe moves only through an opening of the
// current cell; stepping onto (8, 8) wins.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MazeRulesTest {
    @Test
    fun swipeMovesOnlyThroughOpeningsAndTheExitWins() {
        // Each cell maps to the directions it opens: (7, 7) leads right to (8, 7), which leads
        // down to (8, 8).
        val board = MazeBoard(
            mapOf(
                MazeCell(7, 7) to setOf(SwipeDirection.RIGHT),
                MazeCell(8, 7) to setOf(SwipeDirection.LEFT, SwipeDirection.DOWN),
                MazeCell(8, 8) to setOf(SwipeDirection.UP),
            ),
            104729,
        )
        val position = mutableStateOf(MazeCell(7, 7))
        var wins = 0
        // (7, 7) opens only RIGHT, so a DOWN swipe leaves the position where it was.
        movePlayer(board, { wins++ }, position, SwipeDirection.DOWN)
        assertEquals(MazeCell(7, 7), position.value)
        movePlayer(board, { wins++ }, position, SwipeDirection.RIGHT)
        assertEquals(MazeCell(8, 7), position.value)
        // Reaching (8, 7) is not the exit, so the win callback has not run yet.
        assertEquals(0, wins)
        // (8, 7) opens DOWN, so this swipe lands on (8, 8) and the win callback runs exactly once.
        movePlayer(board, { wins++ }, position, SwipeDirection.DOWN)
        assertEquals(MazeCell(8, 8), position.value)
        assertEquals(1, wins)
    }
}
