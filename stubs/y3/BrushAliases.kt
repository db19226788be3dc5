/** Compose graphics names under their obfuscated names: o0_2(color) = SolidColor(Color(color)) (the brush a vector path fills with). */
package y3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

fun o0_2(color: Long): SolidColor = SolidColor(Color(color.toULong()))
