/*
 * Runs as a two-state suspendable block, with Z as the resume label. On the first run it builds a
 * b3_2 collector from d0 and hands it to c0.b. If that call suspends, the later resume finishes
 * with no further work.
 */
package b3

class c3_2(val c0: oe.h_2, val d0: z1_2, completion: pd.c_2?, val Y: Int) : rd.i_2(2, completion), zd.e_2 {

    var Z: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val state = qd.a_2.COROUTINE_SUSPENDED
        when (this.Z) {
            0 -> {
                e7.g_2.H(result)
                // Y picks the collector variant: 0 collects with mode 1, anything else with mode 3
                val s = b3_2(d0, if (Y == 0) 1 else 3)
                // Z moves to 1 before the call, so a resume enters the second branch instead of
                // starting the collection again.
                this.Z = 1
                if (c0.b(s, this) == state) {
                    return state
                }
            }
            1 -> {
                e7.g_2.H(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: pd.c_2?): pd.c_2 {
        // Y is reduced to 0 or 1, which keeps the same collector mode choice in invokeSuspend.
        return c3_2(this.c0, this.d0, completion as pd.c_2?, if (Y == 0) 0 else 1)
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke starts a fresh copy, so this instance's own label is never advanced by it.
        return (create(p1, p2 as pd.c_2?) as c3_2).invokeSuspend(Result.success(Unit))
    }
}
