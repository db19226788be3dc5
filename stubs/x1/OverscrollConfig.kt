/** Compose foundation's OverscrollConfiguration under its obfuscated name x1.j1_2: a = glowColor (packed), b = drawPadding. */
package x1

import androidx.compose.foundation.OverscrollConfiguration

typealias j1_2 = OverscrollConfiguration

val OverscrollConfiguration.a: Long get() = glowColor.value.toLong()
val OverscrollConfiguration.b: androidx.compose.foundation.layout.PaddingValues get() = drawPadding
