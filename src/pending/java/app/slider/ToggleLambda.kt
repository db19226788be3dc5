/*
 * Kind 0 passes the flag to z4.w_2.e. Any other kind sets both g and h on the scope to 1.2f when
 * the flag is true and to 1f otherwise.
 */
package app.slider

class ToggleLambda(
    val kind: Int,
    val modifier: Boolean,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val boolean = modifier
                z4.w_2.e(p1 as z4.y_2, boolean)
            }
            else -> {
                val scope = p1 as y3.j0_2
                val boolean = modifier
                val f = 1f
                val f2 = 1.2f
                scope.g(if (boolean) f2 else f)
                scope.h(if (boolean) f2 else f)
            }
        }
    }
}
