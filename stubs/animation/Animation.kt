/** Compose animation names that app/alarm/ObjectWrapper.kt uses: AnimationValues = an animation vector read by component (the library keeps size/get internal), VectorAnimationSpec = the members of VectorizedAnimationSpec the code overrides. */
package animation

class AnimationValues(private val values: FloatArray) {
    fun valueCount(): Int = values.size
    fun valueAt(index: Int): Float = values[index]
}

interface VectorAnimationSpec {
    fun isInfinite(): Boolean
    fun getDurationNanos(start: AnimationValues, end: AnimationValues, velocity: AnimationValues): Long
    fun getValueFromNanos(playTimeNanos: Long, start: AnimationValues, end: AnimationValues, velocity: AnimationValues): AnimationValues
    fun getVelocityFromNanos(playTimeNanos: Long, start: AnimationValues, end: AnimationValues, velocity: AnimationValues): AnimationValues
    fun getEndVelocity(start: AnimationValues, end: AnimationValues, velocity: AnimationValues): AnimationValues
}
