/** Compose's DrawScope under the name ClockFaceDrawer's clock kind gives it (drawing.CanvasScope), with the members it calls: size() and center() packed, drawCircle and drawLine in their $default forms, StrokeStyle = Stroke with its defaults (callers import them). */
package drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

typealias CanvasScope = DrawScope

/** DrawScope.size, packed (width in the high 32 bits, height in the low, as float bits). */
fun DrawScope.size(): Long = size.packedValue

/** DrawScope.center, packed like an Offset. */
fun DrawScope.center(): Long = center.packedValue

/** drawCircle$default(scope, color, radius, center, style, blend, mask): mask bit 4 leaves the center at the scope's, bit 16 the style at Fill. */
fun DrawScope.Companion.drawCircle(scope: DrawScope, color: Long, radius: Float, center: Long, style: DrawStyle?, blendMode: Int, mask: Int) {
    scope.drawCircle(
        Color(color.toULong()), radius,
        if (mask and 4 != 0) scope.center else Offset(center),
        style = if (mask and 16 != 0 || style == null) Fill else style,
    )
}

/** drawLine$default(scope, color, start, end, strokeWidth, mask) with the defaults for cap, path effect, alpha, filter and blend mode. */
fun DrawScope.Companion.drawLine(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, mask: Int) {
    scope.drawLine(Color(color.toULong()), Offset(start), Offset(end), strokeWidth)
}

/** Stroke(width, miter, cap, join, mask): mask bit 2 leaves the miter at its default; cap and join stay at theirs. */
fun StrokeStyle(width: Float, miter: Float, cap: Int, join: Int, mask: Int): Stroke =
    Stroke(width, if (mask and 2 != 0) Stroke.DefaultMiter else miter)
