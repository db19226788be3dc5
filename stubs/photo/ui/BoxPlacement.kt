// Compose join: foundation Box's placement internals under the names the merged photo.ui files (BoxMeasurePolicy,
// ContentCallback kind 0) use. foundation keeps them file-private (BoxChildDataNode, placeInBox), so these are the
// smallest forms: CaptureStage = a Box child's parent data (its alignment, oBurst = matchParentSize), PlaceChildren.place
// = placeInBox (the child's own alignment wins over the box's), SinglePlacement = the one-child placement block.
package photo.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class CaptureStage(var alignment: Alignment, var oBurst: Boolean)

object PlaceChildren {
    fun place(scope: Placeable.PlacementScope, placeable: Placeable, measurable: Measurable, layoutDirection: LayoutDirection, boxWidth: Int, boxHeight: Int, alignment: Alignment) {
        val childAlignment = (measurable.parentData as? CaptureStage)?.alignment ?: alignment
        val position = childAlignment.align(IntSize(placeable.width, placeable.height), IntSize(boxWidth, boxHeight), layoutDirection)
        with(scope) { placeable.place(position) }
    }
}

class SinglePlacement(
    private val placeable: Placeable,
    private val measurable: Measurable,
    private val measureScope: MeasureScope,
    private val boxWidth: Int,
    private val boxHeight: Int,
    private val policy: BoxMeasurePolicy,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) =
        PlaceChildren.place(scope, placeable, measurable, measureScope.layoutDirection, boxWidth, boxHeight, policy.alignment)
}
