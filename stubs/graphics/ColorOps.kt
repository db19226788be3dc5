/** Compose's Color.copy(alpha) on a packed colour, under the name ClockFaceDrawer gives it. */
package graphics

import androidx.compose.ui.graphics.Color

object ColorOps {
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

/** A graphics layer's scope as ClockFaceDrawer's alpha kind (4) sets it; nothing in the first commit implements it. */
interface LayerScope {
    fun setAlpha(alpha: Float)
}
