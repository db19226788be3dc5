/** Compose's DrawScope under its obfuscated name a4.d_2, and the members R8 renamed on it (callers import them): e = size, b0 = drawContext, G = drawLine with its defaults. */
package a4

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope

typealias d_2 = DrawScope

/** DrawScope.size, packed (width in the high 32 bits, height in the low, as float bits). */
fun DrawScope.e(): Long = size.packedValue

/** DrawScope.drawContext */
fun DrawScope.b0(): DrawContext = drawContext

/** DrawScope.drawLine$default(scope, color, start, end, strokeWidth, ...) with the defaults for path effect, alpha, filter and blend mode. Mask 496 also leaves cap at its default; callers whose mask 480 says a cap is given pass none (R8 folded it in, value unknown), so they get the default cap too. */
fun DrawScope.Companion.G(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, mask: Int) {
    scope.drawLine(Color(color.toULong()), Offset(start), Offset(end), strokeWidth)
}

/** DrawContext.canvas */
fun DrawContext.x(): androidx.compose.ui.graphics.Canvas = canvas
