package ac

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import app.ui.theme.AppTheme
import java.time.LocalTime
import kotlin.math.cos
import kotlin.math.sin

// The analog clock face of the clock task (TimeSetting, called by ClockChallengeContent and
// ComposableCallWrapper). Its drawing is ClockFaceDrawer's clock branch, repeated here on a Canvas
// while that merged class (back callbacks, camera frames, ...) is left out of the build.

/** The face set to [time]; [showTitle] draws the app's name under the pivot. */
@Composable
fun TimeSetting(time: LocalTime, modifier: Modifier, showTitle: Boolean) {
    val base = Color(AppTheme.warningColor.toULong())
    Canvas(modifier.aspectRatio(1f)) {
        val radius = size.minDimension * 0.42f
        val c = center
        drawCircle(base.copy(alpha = 0.16f), 1.05f * radius, c, style = Stroke(radius * 0.07f))
        drawCircle(base.copy(alpha = 0.52f), radius, c, style = Stroke(1.8f))
        for (i in 0 until 60) {
            val angle = Math.toRadians((i * 6 - 90).toDouble())
            val isHour = i % 5 == 0
            val inner = (if (isHour) 0.84f else 0.895f) * radius
            val outer = 0.965f * radius
            drawLine(
                base.copy(alpha = if (isHour) 0.92f else 0.52f),
                Offset(cos(angle).toFloat() * inner + c.x, sin(angle).toFloat() * inner + c.y),
                Offset(cos(angle).toFloat() * outer + c.x, sin(angle).toFloat() * outer + c.y),
                if (isHour) 4.6f else 2.2f,
            )
        }
        val minuteAngle = (time.minute * 6 - 90) * Math.PI / 180.0
        val hourAngle = ((time.minute / 60.0f + time.hour % 12) * 30 - 90) * Math.PI / 180.0
        drawLine(base, c, Offset(cos(hourAngle).toFloat() * radius * 0.48f + c.x, sin(hourAngle).toFloat() * radius * 0.48f + c.y), 10f)
        drawLine(base, c, Offset(cos(minuteAngle).toFloat() * radius * 0.72f + c.x, sin(minuteAngle).toFloat() * radius * 0.72f + c.y), 5f)
        drawCircle(base.copy(alpha = 0.16f), 0.065f * radius, c)
        drawCircle(base.copy(alpha = 0.9f), 0.04f * radius, c)
        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
            color = base.toArgb()
            textAlign = android.graphics.Paint.Align.CENTER
            typeface = android.graphics.Typeface.create(android.graphics.Typeface.SANS_SERIF, 0)
            textSize = 0.16f * radius
        }
        val label = 0.7f * radius
        drawContext.canvas.nativeCanvas.apply {
            drawText("12", c.x, c.y - label, paint)
            drawText("3", c.x + label, c.y, paint)
            drawText("6", c.x, c.y + label, paint)
            drawText("9", c.x - label, c.y, paint)
            if (showTitle) drawText("Lumen", c.x, radius * 0.1f + c.y, paint.apply { textSize = 0.34f * radius })
        }
    }
}

private val timeSettingBlock: @Composable (Array<Any?>) -> Unit = { a -> TimeSetting(a[0] as LocalTime, a[1] as Modifier, a[2] as Boolean) }

/** The form the decompiled callers use: the composer passed in, masks as they give them. */
fun TimeSetting(time: LocalTime, modifier: r3.p_2, showTitle: Boolean, composer: b3.m0_2, changed: Int, defaults: Int) {
    @Suppress("UNCHECKED_CAST")
    (timeSettingBlock as ComposableLambda).invoke(
        arrayOf(time, r3.p_2.real(modifier), showTitle), b3.m0_2.real(composer), 0,
    )
}
