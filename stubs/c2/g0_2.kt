/** An R8-merged library value under the obfuscated name c2.g0_2 (a pair of values, app.animation.DispatchLambda kind 15, never run by the app). */
package c2

class g0_2(@JvmField val first: Any?, @JvmField val second: Any?)
