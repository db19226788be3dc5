/** Compose's vector icon building under its obfuscated names: e4.f_2 = ImageVector, e4.e_2 = ImageVector.Builder (b = build, a = addPath with a fill), e4.g_2 = PathBuilder (r moveTo, p lineTo, q lineToRelative, l curveToRelative, k curveTo, s reflectiveCurveTo, t reflectiveCurveToRelative, o horizontalLineToRelative, w verticalLineToRelative, n horizontalLineTo, v verticalLineTo, j close, a the nodes), e4.i0_2.a = DefaultFillType. */
package e4

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

typealias f_2 = ImageVector

/** ImageVector.Builder's synthetic constructor: the mask's bits 5 and 6 leave tintColor and tintBlendMode at their defaults (the callers set both). */
class e_2(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
          @Suppress("UNUSED_PARAMETER") tintColor: Long, @Suppress("UNUSED_PARAMETER") tintBlendMode: Int, autoMirror: Boolean,
          @Suppress("UNUSED_PARAMETER") mask: Int) {
    val real = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun b(): ImageVector = real.build()

    companion object {
        @JvmStatic
        fun a(builder: e_2, pathData: List<PathNode>, fill: Brush) {
            builder.real.addPath(pathData, fill = fill)
        }
    }
}

class g_2(@Suppress("UNUSED_PARAMETER") unused: Int) {
    private val real = PathBuilder()
    /** The nodes (PathBuilder's own list, filled as the path is built); a field, as Java code reads it. */
    @JvmField val a: List<PathNode> = real.nodes
    fun r(x: Float, y: Float) { real.moveTo(x, y) }
    fun p(x: Float, y: Float) { real.lineTo(x, y) }
    fun q(dx: Float, dy: Float) { real.lineToRelative(dx, dy) }
    fun l(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { real.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun j() { real.close() }
    fun k(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { real.curveTo(x1, y1, x2, y2, x3, y3) }
    fun s(x1: Float, y1: Float, x2: Float, y2: Float) { real.reflectiveCurveTo(x1, y1, x2, y2) }
    fun t(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { real.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun o(dx: Float) { real.horizontalLineToRelative(dx) }
    fun w(dy: Float) { real.verticalLineToRelative(dy) }
    fun n(x: Float) { real.horizontalLineTo(x) }
    fun v(y: Float) { real.verticalLineTo(y) }
}
