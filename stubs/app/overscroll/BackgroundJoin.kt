/** Compose join: Modifier.background(color, shape) for app.overscroll.n_2 (its JVM name is mangled). */
package app.overscroll

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object BackgroundJoin {
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): r3.p_2 =
        r3.p_2.of(r3.p_2.real(modifier).background(Color(color.toULong()), shape))
}
