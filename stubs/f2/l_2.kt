/** An R8-merged library holder under the obfuscated name f2.l_2 whose registry (a) drops an entry through k, as app.animation.DispatchLambda kind 17 calls it (never run by the app). */
package f2

interface Registry {
    fun k(entry: Any?)
}

class l_2(@JvmField val a: Registry)
