// Compose join: overscroll.Overscroll = foundation's Background (R8 merged it with the overscroll code) under the renamed files' name: overscroll(m, brush, radius) = m.background(brush, RoundedCornerShape(radius)).
package overscroll

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object Overscroll {
    @JvmStatic
    fun overscroll(modifier: Modifier, brush: graphics.LayoutScope, radius: shapes.Dp): ui.Modifier =
        ui.Modifier(r3.p_2.real(modifier).background(brush.real, RoundedCornerShape(radius.value.dp)))
}
