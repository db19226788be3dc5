/** Compose foundation's modifiers under their obfuscated names: x1.n_2.j = clickable (mask bit 0 leaves enabled on), x1.n_2.g = background(colour, shape), x1.t_2 = the border element (width, brush, shape). */
package x1

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

object n_2 {
    @JvmStatic
    fun j(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, mask: Int): r3.p_2 =
        r3.p_2.of(r3.p_2.real(modifier).clickable(enabled = if (mask and 1 != 0) true else enabled, onClickLabel = onClickLabel, role = role, onClick = onClick))

    @JvmStatic
    fun g(modifier: Modifier, color: Long, shape: Shape): r3.p_2 = r3.p_2.of(r3.p_2.real(modifier).background(Color(color.toULong()), shape))
}

class t_2(width: Float, brush: Brush, shape: Shape) : r3.p_2(Modifier.border(width.dp, brush, shape))
