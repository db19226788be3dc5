/** Compose's draw modifiers under the obfuscated name v3.g_2: h = shadow(elevation, shape, ambient and spot colour; mask bit 2 leaves clip at elevation > 0), a = alpha, b = clip(shape). */
package v3

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object g_2 {
    @JvmStatic
    fun h(modifier: Modifier, elevation: Float, shape: Shape, ambientColor: Long, spotColor: Long, @Suppress("UNUSED_PARAMETER") mask: Int): r3.p_2 =
        r3.p_2.of(r3.p_2.real(modifier).shadow(elevation.dp, shape, elevation > 0f, Color(ambientColor.toULong()), Color(spotColor.toULong())))

    @JvmStatic
    fun a(modifier: Modifier, alpha: Float): r3.p_2 = r3.p_2.of(r3.p_2.real(modifier).alpha(alpha))

    @JvmStatic
    fun b(modifier: Modifier, shape: Shape): r3.p_2 = r3.p_2.of(r3.p_2.real(modifier).clip(shape))
}
