/** R8-merged library types under the obfuscated names that app.animation.DispatchLambda kinds 8 and 13 name (a registry j that drops an entry through c; k_2 and h_2 its entries); never run by the app. */
package a2

interface j {
    fun c(entry: Any?)
}

class k_2

class h_2
