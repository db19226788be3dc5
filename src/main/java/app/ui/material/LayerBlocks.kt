package app.ui.material

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.ui.motion.Transitions
import kotlin.math.PI
import kotlin.math.sin

// The graphics layers of the step picker's animated category preview (showStageCategory, AppUtilsKt), written from
// their use there: the highlighted cell of the focus grid stands out, the media icon pulses with the loop.

/** A grid cell: the active one (kind 1) drawn a little larger. */
class CellLayerBlock(private val kind: Int, private val active: Boolean) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val scale = if (active) 1.15f else 1f
        scope.scaleX = scale
        scope.scaleY = scale
    }
}

/** The media icon's area: its scale follows the loop's phase (kind 1), one pulse a loop. */
class PhaseLayerBlock(private val phase: Transitions.Phase, private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val scale = 1f + 0.08f * sin((phase.value as Number).toFloat() * 2 * PI).toFloat()
        scope.scaleX = scale
        scope.scaleY = scale
    }
}
