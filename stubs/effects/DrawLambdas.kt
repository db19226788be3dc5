/** R8-merged draw lambda under the name the decompiled code uses: draws the shape's outline filled with the captured colour (GraphicsLambdas.argument as a packed Color). */
package effects

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import graphics.GraphicsLambdas

class DrawLambdas(
    @JvmField val radius: Float,
    @JvmField val shape: Shape,
    @JvmField val graphics: GraphicsLambdas,
    @JvmField val kind: Int,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val outline = shape.createOutline(Size(radius * 2, radius * 2), scope.layoutDirection, scope)
        scope.drawOutline(outline, Color(graphics.argument.toULong()))
    }
}
