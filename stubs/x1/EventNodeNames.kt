/** An R8-merged library node under the obfuscated name x1.k0_2 that app.animation.DispatchLambda kinds 11-12 ask whether it takes an event (s, t0); never run by the app. */
package x1

interface k0_2 {
    fun s(event: i4.b_2): Boolean
    fun t0(event: l4.v_2): Boolean
}
