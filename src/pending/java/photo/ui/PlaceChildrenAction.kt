/*
 * Places precomputed children during a layout's placement step: x comes from alignment inside
 * constraintSize, and y comes from offsets at the same index. Every placeable must be non-null,
 * and offsets must be at least as long as placeables.
 */
package photo.ui

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

class PlaceChildrenAction(
    public val placeables: Array<Placeable?>,
    public val policy: BoxPolicy,
    public val constraintSize: Int,
    public val measureScope: MeasureScope,
    public val offsets: IntArray,
) : (Any?) -> Unit {
    override fun invoke(input0: Any?) {
        val placementScope = input0 as Placeable.PlacementScope

        placeables.forEachIndexed { index, item ->
            val placeable = item!!
            val parentData = placeable.parentData as? BoxChildData
            val layoutDirection = this.measureScope.layoutDirection
            val childAlignment = parentData?.childAlignment
            // A child's own alignment wins over the policy's.
            val x: Int = if (childAlignment != null) {
                childAlignment.alignment.align(placeable.width, this.constraintSize, layoutDirection)
            } else {
                this.policy.alignment.align(placeable.width, this.constraintSize, layoutDirection)
            }

            with(placementScope) {
                placeable.place(x, offsets[index])
            }
        }
    }
}
