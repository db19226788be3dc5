// Compose join: DrawScope.drawCircle over a packed colour (y3.s_2, a long), as decompiled draw code passes Color's value.
package y3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** drawCircle(Color(color), radius, center) */
fun DrawScope.drawCircle(color: Long, radius: Float, center: Offset) = drawCircle(Color(color.toULong()), radius, center)
