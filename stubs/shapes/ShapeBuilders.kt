/** R8-merged shape helper under the name the decompiled code uses: a rounded shape with the given corner radius (px). */
package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Shape

object ShapeBuilders {
    @JvmStatic
    fun forRadius(scope: CacheDrawScope, radius: Float): Shape = RoundedCornerShape(radius)
}
