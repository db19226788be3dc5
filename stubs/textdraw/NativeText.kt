/** Android text on a Compose DrawScope under the name ClockFaceDrawer gives it: a packed colour as an ARGB int, and Canvas.drawText on the scope's native canvas. */
package textdraw

import android.graphics.Paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb

object NativeText {
    fun toColorInt(color: Long): Int = Color(color.toULong()).toArgb()

    fun drawText(scope: DrawScope, text: String, x: Float, y: Float, paint: Paint) {
        scope.drawContext.canvas.nativeCanvas.drawText(text, x, y, paint)
    }
}
