package app.vision

import androidx.compose.ui.geometry.Offset

/**
 * The maze drag's start (PointerGestureHandler's onDragStart, kind 0): a new drag sums from zero in both offsets.
 */
class PointerStateLambda(
    private val offsetX: b3.p1_2,
    private val offsetY: b3.p1_2,
    private val kind: Int,
) : (Offset) -> Unit {
    override fun invoke(start: Offset) {
        check(kind == 0) { "PointerStateLambda kind $kind" }
        offsetX.h(0f)
        offsetY.h(0f)
    }
}
