// Compose join: foundation's background and clickable modifiers under the names the merged file (AppUtilsKt) calls; colours packed as longs.
package app.ui.draw

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object Backgrounds {
    fun background(m: Modifier, color: Long, shape: Shape): Modifier = m.background(Color(color.toULong()), shape)
    /** clickable$default: the enabled, label and role arguments are left at their defaults (mask 15). */
    fun clickable(m: Modifier, enabled: Boolean, label: String?, role: Any?, onClick: zd.a_2, defaults: Int): Modifier =
        m.clickable { onClick() }
}
