/**
 * Compose foundation's gesture names under their obfuscated names, as app.animation.DispatchLambda kinds 17-19 use
 * them (never run by the app): m1_2 = Orientation; s_2 a drag's delta (a packed, b reversed); f_2, q0_2 marker types;
 * p0_2.a a default value of the library (not identified further).
 */
package z1

typealias m1_2 = androidx.compose.foundation.gestures.Orientation

class s_2(@JvmField val a: Long, @JvmField val b: Boolean)

class f_2

class q0_2

object p0_2 {
    @JvmField val a: Any? = null
}
