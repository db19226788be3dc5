/**
 * Compose ui's node draw scope and a measure scope under their obfuscated names: r4.h0_2 = ContentDrawScope (b =
 * drawContent); r4.k0_2 is an R8-merged library scope (app.crash.MultiLambda kind 17 sets two alignment-line values on
 * it) with only the members that kind calls.
 */
package r4

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

typealias h0_2 = ContentDrawScope

fun ContentDrawScope.b() = drawContent()

interface k0_2 {
    fun c(line: Any?, value: Int)
    fun c(line: Any?, value: Float)
    fun b(): Measured

    interface Measured {
        fun s(): Long
    }
}

/** toPx of a Dp value (app.animation.DispatchLambda kind 16) */
fun ContentDrawScope.W(dp: Float): Float = dp * density

/** The node's draw scope as kind 16 reads it: e = size packed, g0 = toPx of a Dp value. */
class DrawParams(private val scope: ContentDrawScope) {
    fun e(): Long = scope.size.packedValue
    fun g0(dp: Float): Float = dp * scope.density
}

val ContentDrawScope.X: DrawParams get() = DrawParams(this)
