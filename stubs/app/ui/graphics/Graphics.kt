// Compose join: ui graphics' colours (packed longs), RectangleShape and graphicsLayer under the names the merged file (AppUtilsKt) reads.
package app.ui.graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer

object Colors {
    val dark: Long = Color.Black.value.toLong()
    val light: Long = Color.White.value.toLong()
    val faint: Long = Color.White.copy(alpha = 0.06f).value.toLong()
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

object Graphics {
    val rectangle: Shape = RectangleShape
    fun layer(m: Modifier, block: GraphicsLayerScope.() -> Unit): Modifier = m.graphicsLayer(block)
}
