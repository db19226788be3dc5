package app.alarmui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.LocalTime

// The clock task's face (ClockFaceDrawer's clock kind, which TimeSetting's Canvas draws with): at 3:00 the hour hand
// points right and the minute hand up, and nothing is drawn towards 6 or 9 near the pivot.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class)
class ClockFaceDrawerTest {
    @Test
    fun theHandsPointAtTheTime() {
        val image = ImageBitmap(200, 200)
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(image), Size(200f, 200f)) {
            ClockFaceDrawer(LocalTime.of(15, 0), false, 6).invoke(this)
        }
        val pixels = image.toPixelMap()
        // Radius 84 about (100, 100): the hour hand reaches 40 to the right, the minute hand 60 up.
        val hand = theme.ClockColors.primary.toULong()
        assertEquals(listOf(hand, hand, 0f, 0f), listOf(
            pixels[125, 100].value, pixels[100, 70].value, pixels[75, 100].alpha, pixels[100, 125].alpha,
        ))
    }
}
