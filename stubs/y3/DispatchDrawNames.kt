/**
 * Compose graphics under the obfuscated names that app.animation.DispatchLambda's library kinds (9, 10, 22, 24) name:
 * y3.o_2 = Brush, y3.e0_2 = Outline.Generic (f = its path); outlineOf and drawOutlineOf serve the Java holders y3.m0_2
 * (a = createOutline) and y3.y_2 (k = drawOutline in a colour).
 */
package y3

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

typealias o_2 = androidx.compose.ui.graphics.Brush
typealias e0_2 = Outline.Generic

/** Outline.Generic.path */
val Outline.Generic.f: androidx.compose.ui.graphics.Path get() = path

fun outlineOf(shape: Shape, size: Long, layoutDirection: LayoutDirection, density: Density): Outline =
    shape.createOutline(Size(size), layoutDirection, density)

fun drawOutlineOf(scope: DrawScope, outline: Outline, color: Long) = scope.drawOutline(outline, Color(color.toULong()))
