/** kotlin.math's roundToInt under the name ClockFaceDrawer gives it (Math.round of a Float). */
package mathutil

object MathUtils {
    fun round(value: Float): Int = Math.round(value)
}
