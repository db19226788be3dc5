// R8-merged lambda class r6.c_2 (a kind and a state): the only kind a first-commit file builds, 22 (the dismiss swipe's
// SwipeGestureHandler), is detectVerticalDragGestures' onVerticalDrag: it consumes the change and adds the drag to the
// offset that SwipeReleaseAction reads on release.
package r6

import androidx.compose.ui.input.pointer.PointerInputChange

class c_2(private val kind: Int, private val state: Any?) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, amount: Float) {
        check(kind == 22) { "r6.c_2 kind $kind" }
        change.consume()
        (state as b3.p1_2).h(state.g() + amount)
    }
}
