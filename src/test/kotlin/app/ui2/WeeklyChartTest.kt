package app.ui2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.ui.StateSetter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The statistics chart's rule (StateSetter kind 1): runs are dealt over 7 columns, bars scaled to the fullest column. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WeeklyChartTest {
    /** Draws the chart for these runs on an 80x100 canvas; returns each bar as (x, top y), bottoms checked at 100. */
    private fun bars(runs: List<Any?>): List<Pair<Float, Float>> {
        val lines = mutableListOf<Pair<Offset, Offset>>()
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(android.graphics.Canvas()), Size(80f, 100f)) {
            val recording = object : DrawScope by this {
                override fun drawLine(color: Color, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap,
                                      pathEffect: PathEffect?, alpha: Float, colorFilter: ColorFilter?, blendMode: BlendMode) {
                    lines += start to end
                }
            }
            StateSetter(1, b3.j1_2.of(mutableStateOf<Any?>(runs))).invoke(recording)
        }
        lines.forEach { (start, end) -> assertEquals(100f, start.y); assertEquals(start.x, end.x) }
        return lines.map { (start, end) -> start.x to end.y }
    }

    @Test
    fun runsAreDealtOverSevenColumnsScaledToTheFullest() {
        // 10 runs: columns 0-2 get two, 3-6 one; the fullest column fills the height.
        assertEquals(listOf(10f to 0f, 20f to 0f, 30f to 0f, 40f to 50f, 50f to 50f, 60f to 50f, 70f to 50f), bars(List(10) { it }))
        // Only the first 100 runs count: 107 deal 15 to columns 0 and 1, 14 to the rest.
        assertEquals(100f - 100f * 14 / 15, bars(List(107) { it })[2].second, 0.001f)
    }

    @Test
    fun noRunsDrawSevenEmptyBars() {
        assertEquals((1..7).map { it * 10f to 100f }, bars(emptyList()))
    }
}
