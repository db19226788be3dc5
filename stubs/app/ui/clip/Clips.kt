// Compose join: ui's Modifier.clip under the name the merged file (AppUtilsKt) calls.
package app.ui.clip

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object Clips {
    fun clip(m: Modifier, shape: Shape): Modifier = m.clip(shape)
}
