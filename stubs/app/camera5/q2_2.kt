/** An R8-merged library holder under the obfuscated name app.camera5.q2_2 (a lock and its jobs), as app.animation.DispatchLambda kind 7 uses it; never run by the app. */
package app.camera5

class q2_2 {
    @JvmField val k = Any()
    @JvmField val w_3: MutableList<Any?> = mutableListOf()
}
