/** The popup alignment of one axis that app/alarm/ObjectWrapper.kt's calculatePosition uses (R8-merged Compose popup code): the start, kept inside the window where the popup fits; the direction flag is passed through. */
package placement

object Placement {
    fun align(start: Int, size: Int, space: Int, ltr: Boolean): Int = start.coerceIn(0, maxOf(0, space - size))
}
