/** material3's ripple under its obfuscated name: app.slider.t2_2.a(mask, radius) = ripple(bounded, radius, color) with the mask's bits 1, 2, 4 leaving bounded, radius and color at their defaults. */
package app.slider

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.material3.ripple
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object t2_2 {
    @JvmStatic
    fun a(mask: Int, radius: Float): IndicationNodeFactory =
        ripple(radius = if (mask and 2 != 0) Dp.Unspecified else radius.dp)
}
