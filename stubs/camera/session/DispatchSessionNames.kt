/** R8-merged library holders under obfuscated names that app.animation.DispatchLambda kinds 19-20 name (never run by the app): h2_2 takes a delta (a), j2_2 holds an orientation (d), y2_2 a pending amount (e). */
package camera.session

interface h2_2 {
    fun a(kind: Int, delta: Long)
}

class j2_2(@JvmField val d: androidx.compose.foundation.gestures.Orientation)

class y2_2 {
    @JvmField var e: Float = 0f
}
