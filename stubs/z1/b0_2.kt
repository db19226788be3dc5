// R8-merged gesture block z1.b0_2: the only kind a first-commit file builds, 1 (SwipeGestureHandler, which runs it
// through awaitEachGesture, c0.i_2.e), is detectVerticalDragGestures' gesture: a press, the vertical touch slop, then
// the drag, each move handed to onVerticalDrag; a drag that ends with the finger lifted runs onDragEnd, else
// onDragCancel. Written with foundation's own awaitFirstDown, awaitVerticalTouchSlopOrCancellation and verticalDrag.
package z1

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitVerticalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.verticalDrag
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import kotlin.coroutines.Continuation

class b0_2(
    private val onDragStart: (Offset) -> Any?,
    private val onDragCancel: () -> Any?,
    private val onDragEnd: () -> Any?,
    private val onVerticalDrag: (PointerInputChange, Float) -> Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : (AwaitPointerEventScope, Continuation<Unit>) -> Any? {
    private val gesture: suspend AwaitPointerEventScope.() -> Unit = {
        val down = awaitFirstDown(requireUnconsumed = false)
        var overSlop = 0f
        val drag = awaitVerticalTouchSlopOrCancellation(down.id) { change, over ->
            change.consume()
            overSlop = over
        }
        if (drag != null) {
            onDragStart(drag.position)
            onVerticalDrag(drag, overSlop)
            val ended = verticalDrag(drag.id) {
                onVerticalDrag(it, it.positionChange().y)
                it.consume()
            }
            if (ended) onDragEnd() else onDragCancel()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AwaitPointerEventScope, continuation: Continuation<Unit>): Any? {
        check(kind == 1) { "z1.b0_2 kind $kind" }
        return (gesture as (AwaitPointerEventScope, Continuation<Unit>) -> Any?)(scope, continuation)
    }
}
