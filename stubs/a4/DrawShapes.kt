/** Compose DrawScope members R8 renamed, as static forms with their default masks (callers import them): q = drawCircle$default, n0 = drawRoundRect$default, X = drawPath$default. */
package a4

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

/** drawCircle(color, radius, center) with the defaults for alpha, style (unless given), filter and blend mode. */
fun DrawScope.Companion.q(scope: DrawScope, color: Long, radius: Float, center: Long, style: DrawStyle?, blendMode: Int, mask: Int) {
    scope.drawCircle(Color(color.toULong()), radius, Offset(center), style = style ?: Fill)
}

/** drawRoundRect(color, topLeft, size, cornerRadius) with the defaults for style (unless given), alpha, filter and blend mode; size and corner radius packed as two floats. */
fun DrawScope.Companion.n0(scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle?, mask: Int) {
    scope.drawRoundRect(
        Color(color.toULong()),
        Offset(topLeft),
        Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt())),
        CornerRadius(Float.fromBits((cornerRadius shr 32).toInt()), Float.fromBits(cornerRadius.toInt())),
        style = style ?: Fill,
    )
}

/** drawPath(path, color) with the defaults for alpha, style (unless given), filter and blend mode. */
fun DrawScope.Companion.X(scope: DrawScope, path: androidx.compose.ui.graphics.Path, color: Long, style: DrawStyle?, mask: Int) {
    scope.drawPath(path, Color(color.toULong()), style = style ?: Fill)
}

/** drawPath(path, brush, alpha) with the defaults for style (unless given), filter and blend mode; the path as y3.i_2 or Path. */
fun DrawScope.Companion.I(scope: DrawScope, path: Any, brush: androidx.compose.ui.graphics.Brush, alpha: Float, style: DrawStyle?, mask: Int) {
    val real = if (path is y3.i_2) path.real else path as androidx.compose.ui.graphics.Path
    scope.drawPath(real, brush, if (mask and 4 != 0) 1f else alpha, style ?: Fill)
}
