// Compose join: c2.i_2 = androidx.compose.foundation.layout.Arrangement as R8 left it: c = Top (typed c2.d_2), a = Start, g(dp) = spacedBy (typed c2.g_2). Alias photo.ui.i_2 subclasses it.
package c2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

open class i_2 protected constructor() {
    companion object {
        /** Arrangement.Top */
        @JvmField val c: d_2 = d_2(Arrangement.Top)
        /** Arrangement.Start */
        @JvmField val a: Arrangement.Horizontal = Arrangement.Start
        /** Arrangement.spacedBy(space.dp) */
        @JvmStatic fun g(space: Float): g_2 = g_2(Arrangement.spacedBy(space.dp))
    }
}
