// R8-merged lambda class b3.n_2 (a kind and a state): the only kind a first-commit file builds, 23 (the dismiss swipe's
// SwipeGestureHandler), is detectVerticalDragGestures' onDragCancel: a cancelled drag leaves no offset behind.
package b3

class n_2(private val kind: Int, private val state: Any?) : () -> Unit {
    override fun invoke() {
        check(kind == 23) { "b3.n_2 kind $kind" }
        (state as p1_2).h(0f)
    }
}
