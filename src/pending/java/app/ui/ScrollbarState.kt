/*
 * Keeps a scroll offset for one axis that brings a target rectangle into view and stays inside the
 * scrollable range. Each updateOffset call recomputes maxOffset from the total and visible sizes.
 * It scrolls only when the target's left or top edge changed since the last call, then clamps the
 * offset and records the viewport size.
 */
package app.ui

import app.alarm.store.CameraTimeoutTimer
import app.alarm.store.DefaultEasing
import app.alarm.store.FloatCell
import app.alarm.store.SaveFn
import app.alarm.store.TimedState
import app.geometry.Bounds
import app.runtime.MathUtils
import app.runtime.Serializer
import app.text.LongHolder
import app.text.ScrollOffsetSaverFactory
import camera.session.ScrollAxis

class ScrollbarState(orientation: ScrollAxis, initialOffset: Float) {

    @JvmField
    val scrollOffset: FloatCell = FloatCell(initialOffset)

    @JvmField
    val maxOffset: FloatCell = FloatCell(0.0f)

    @JvmField
    val viewportSize: CameraTimeoutTimer = CameraTimeoutTimer(0)

    @JvmField
    var previousBounds: Bounds = Bounds.EMPTY

    @JvmField
    var lastRange: Long = LongHolder.UNSET

    @JvmField
    val orientationState: TimedState = TimedState(orientation, DefaultEasing.DEFAULT)

    fun updateOffset(orientation: ScrollAxis, bounds: Bounds, visibleSize: Int, totalSize: Int) {
        val maxValue = (totalSize - visibleSize).toFloat()
        this.maxOffset.setFloatValue(maxValue)
        var start = bounds.left
        val top = bounds.top
        val previous = this.previousBounds
        val offset = this.scrollOffset
        // Only a moved origin triggers scrolling, so repeated calls with the same bounds just
        // re-clamp. Example (vertical, visible 100): offset 0 with target 150..180 overshoots the
        // end at 100, so delta is 80; offset 200 with the same target starts above and fits, so
        // delta is -50.
        if (start != previous.left || top != previous.top) {
            // Vertical scrolling follows top/bottom, horizontal follows left/right
            val vertical = orientation == ScrollAxis.Vertical
            if (vertical) {
                start = top
            }
            val end = if (vertical) bounds.bottom else bounds.right
            val current = offset.getFloatValue()
            val visible = visibleSize.toFloat()
            val visibleEnd = current + visible
            // A target longer than the viewport that starts before the current offset has its end
            // aligned with the viewport end rather than its start.
            val delta = if (end > visibleEnd || start < current && end - start > visible) {
                end - visibleEnd
            } else if (start < current && end - start <= visible) {
                start - current
            } else {
                0.0f
            }
            offset.setFloatValue(offset.getFloatValue() + delta)
            // Bounds are remembered only after a scroll, so the next call compares against the
            // last target that moved.
            this.previousBounds = bounds
        }
        offset.setFloatValue(MathUtils.clamp(offset.getFloatValue(), 0.0f, maxValue))
        this.viewportSize.setIntValue(visibleSize)
    }

    companion object {
        @JvmField
        val SAVER: Serializer

        init {
            val saverFactory = ScrollOffsetSaverFactory(8)
            val restore = LambdaFn(7)
            val save = SaveFn(18, saverFactory)
            SAVER = Serializer(save, 15, restore)
        }
    }
}
