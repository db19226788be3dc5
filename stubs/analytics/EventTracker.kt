/** Compose's VectorizedFloatAnimationSpec under the name app/alarm/ObjectWrapper.kt uses (kind 19): one FloatAnimationSpec per vector component, read from its holder's getItem(index) as the library's internal Animations.get does. */
package analytics

import animation.AnimationValues
import androidx.compose.animation.core.FloatAnimationSpec

/**
 * getValueFromNanos, getVelocityFromNanos and getEndVelocity each build a new AnimationValues on
 * every call, while Compose's VectorizedFloatAnimationSpec refills and returns one vector it
 * keeps.
 */
class EventTracker(private val animations: Any) {
    private fun curve(index: Int): FloatAnimationSpec =
        animations.javaClass.getMethod("getItem", Int::class.javaPrimitiveType).invoke(animations, index) as FloatAnimationSpec

    fun getDurationNanos(start: AnimationValues, end: AnimationValues, velocity: AnimationValues): Long =
        (0 until start.valueCount()).maxOfOrNull { curve(it).getDurationNanos(start.valueAt(it), end.valueAt(it), velocity.valueAt(it)) } ?: 0L

    fun getValueFromNanos(playTimeNanos: Long, start: AnimationValues, end: AnimationValues, velocity: AnimationValues): AnimationValues =
        AnimationValues(FloatArray(start.valueCount()) { curve(it).getValueFromNanos(playTimeNanos, start.valueAt(it), end.valueAt(it), velocity.valueAt(it)) })

    fun getVelocityFromNanos(playTimeNanos: Long, start: AnimationValues, end: AnimationValues, velocity: AnimationValues): AnimationValues =
        AnimationValues(FloatArray(start.valueCount()) { curve(it).getVelocityFromNanos(playTimeNanos, start.valueAt(it), end.valueAt(it), velocity.valueAt(it)) })

    fun getEndVelocity(start: AnimationValues, end: AnimationValues, velocity: AnimationValues): AnimationValues =
        AnimationValues(FloatArray(start.valueCount()) { curve(it).getEndVelocity(start.valueAt(it), end.valueAt(it), velocity.valueAt(it)) })
}
