// An R8-merged library holder under the obfuscated name p3.t_2 (one Function1, as app.animation.DispatchLambda kind 1
// wraps its callback in it before handing it on).
package p3

class t_2(@JvmField val callback: (Any?) -> Any?)
