/**
 * R8-merged material3 internals under the obfuscated names that app.animation.DispatchLambda kinds 16, 18, 22 and its
 * kind-23 constructor name (never run by the app; o4_2, the clock's colours, is in o4_2.kt): g4_2 a colour holder (a), w3_2 a drag target (a.a takes the drag), i4_2 a marker type.
 */
package app.slider

interface g4_2 {
    fun a(): Long
}

interface DragTarget {
    fun a(delta: Float)
}

class w3_2(@JvmField val a: DragTarget)

class i4_2
