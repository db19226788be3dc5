// R8-merged lambda class b3.o0_2 (a state pair and a kind): the only kind a first-commit file builds, 16 (the maze's
// PointerGestureHandler), is detectDragGestures' onDrag: it consumes the change and adds the drag to the two offsets.
package b3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

class o0_2(private val first: Any?, private val kind: Int, private val second: Any?) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, amount: Offset) {
        check(kind == 16) { "b3.o0_2 kind $kind" }
        change.consume()
        (first as p1_2).h(first.g() + amount.x)
        (second as p1_2).h(second.g() + amount.y)
    }
}
