/*
 * Packs several small callbacks into one class. X picks which body invoke runs, and Y holds what
 * that body acts on, so each caller builds it with a branch number and its target.
 */
package b3

class d_2(val X: Int, var Y: Any?) : zd.c_2 {

    /**
     * Selects branch 2 with no target, so that branch then does nothing.
     */
    constructor() : this(2, null)

    // X selects which captured lambda body runs
    override operator fun invoke(p1: Any?): Any? {
        // Each branch casts Y to its own type, so an instance invoked with a target of another
        // type throws ClassCastException.
        when (this.X) {
            0 -> {
                (this.Y as g_2).cancel()
                return Unit
            }
            1 -> {
                val m = (p1 as y3.d0_2).a
                val v = this.Y as p4.u_2
                if (v.w()) {
                    p4.x_2.h(v).M(v, m)
                }
                return Unit
            }
            2 -> {
                val b = p1 as Boolean
                // Y may be null here, and then the branch changes nothing. The cast keeps the
                // nullable type for that reason.
                val g = this.Y as l4.c0_2?
                if (g != null) {
                    g.c = b
                }
                return Unit
            }
            3 -> {
                // Resumes with Unit and returns that same value.
                val continuation = this.Y as le.m_2
                val x = Unit
                continuation.resumeWith(Result.success(x))
                return x
            }
            4 -> {
                val ctx = p1 as z.i0_2
                val t = this.Y as w.j0_2
                val close = ctx.C()
                val frameListener = w.d0_2(close, t)
                val access = t.n
                close.X.getFrameNumber()
                return m0.v0_2.a(r.u_2(access, frameListener), true)
            }
            else -> {
                // Any X other than 0 to 4, including a negative one, reads the argument as a list
                // index. An index out of range throws IndexOutOfBoundsException, and the branch
                // returns null.
                val index = (p1 as Number).toInt()
                (this.Y as ArrayList<*>).get(index)
                return null
            }
        }
    }
}
