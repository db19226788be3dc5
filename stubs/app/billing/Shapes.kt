// Compose join: foundation's RoundedCornerShape(dp) under the name the merged file (AppUtilsKt) calls.
package app.billing

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object Shapes {
    fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
}
