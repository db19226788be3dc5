/** Compose's vector icon building under its obfuscated names: e4.f_2 = ImageVector, e4.e_2 = ImageVector.Builder (b = build, a = addPath with a fill), e4.g_2 = PathBuilder (r moveTo, p lineTo, q lineToRelative, l curveToRelative, j close, a the nodes). */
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
    val a: List<PathNode> get() = real.nodes
    fun r(x: Float, y: Float) { real.moveTo(x, y) }
    fun p(x: Float, y: Float) { real.lineTo(x, y) }
    fun q(dx: Float, dy: Float) { real.lineToRelative(dx, dy) }
    fun l(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { real.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun j() { real.close() }
}
