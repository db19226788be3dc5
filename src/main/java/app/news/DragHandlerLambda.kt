package app.news

import androidx.compose.runtime.MutableState
import app.vision.MazeBoard
import app.vision.MazeCell
import app.vision.SwipeDirection
import app.vision.movePlayer
import kotlin.math.abs

/**
 * The maze drag's end (PointerGestureHandler's onDragEnd): the drag's summed offsets give one swipe, which moves the
 * player on [board] (reaching the exit runs [onWin]); then the offsets start again from zero.
 */
class DragHandlerLambda(
    private val offsetX: b3.p1_2,
    private val offsetY: b3.p1_2,
    private val board: MazeBoard,
    private val onWin: zd.Function0,
    private val position: b3.j1_2<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val dx = offsetX.g()
        val dy = offsetY.g()
        val direction =
            if (abs(dx) > abs(dy)) {
                // The larger axis of the total drag wins. Ties, including a drag with no movement, go vertical, and a
                // zero dy counts as UP.
                if (dx > 0f) SwipeDirection.RIGHT else SwipeDirection.LEFT
            } else {
                if (dy > 0f) SwipeDirection.DOWN else SwipeDirection.UP
            }
        movePlayer(board, { onWin.invoke() }, position as MutableState<MazeCell>, direction)
        offsetX.h(0f)
        offsetY.h(0f)
    }
}
