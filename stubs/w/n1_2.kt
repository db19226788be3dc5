/** An R8-merged library holder under the obfuscated name w.n1_2 (a lock and its waiters), as app.animation.DispatchLambda kind 6 uses it; never run by the app. */
package w

class n1_2 {
    @JvmField val d = Any()
    @JvmField val f: MutableList<Any?> = mutableListOf()
}
