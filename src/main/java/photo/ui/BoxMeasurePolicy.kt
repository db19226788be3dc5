/*
 * Measures a box whose children all share one alignment. Children whose CaptureStage parent data
 * has oBurst set do not affect the box size. With a single such child, the child gets the box's
 * minimum size. With several children, these are measured after the others, to exactly the size
 * those others produced. The final size and the placeables go to placement callbacks; the
 * multi-child path uses ContentCallback with caseId 0. equals and hashCode give value semantics
 * over alignment and the propagation flag.
 */
package photo.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import app.crash.MultiLambda
import kotlin.jvm.internal.Ref

class BoxMeasurePolicy(
    val alignment: Alignment,
    val propagateMinConstraints: Boolean,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        if (measurables.isEmpty()) {
            // With no children the box takes the smallest size the constraints allow; for example,
            // min 0x0 gives an empty 0x0 layout.
            return layout(constraints.minWidth, constraints.minHeight, emptyMap(), MultiLambda(10) as Placeable.PlacementScope.() -> Unit)
        }

        // Without propagation children get the box's maximum size only.
        val childConstraints = if (propagateMinConstraints) {
            constraints
        } else {
            constraints.copy(minWidth = 0, minHeight = 0)
        }

        if (measurables.size == 1) {
            val measurable = measurables[0]
            val parentData = measurable.parentData as? CaptureStage
            val placeable: Placeable
            val boxWidth: Int
            val boxHeight: Int
            // Parent data that is missing or is not a CaptureStage counts as oBurst false, so
            // ordinary children take this branch and the box grows to cover them.
            if (parentData?.oBurst != true) {
                placeable = measurable.measure(childConstraints)
                boxWidth = Math.max(constraints.minWidth, placeable.width)
                boxHeight = Math.max(constraints.minHeight, placeable.height)
            } else {
                boxWidth = constraints.minWidth
                boxHeight = constraints.minHeight
                placeable = measurable.measure(Constraints.fixed(constraints.minWidth, constraints.minHeight))
            }
            return layout(boxWidth, boxHeight, emptyMap(), SinglePlacement(placeable, measurable, this, boxWidth, boxHeight, this@BoxMeasurePolicy))
        }

        val placeables = arrayOfNulls<Placeable>(measurables.size)
        // IntRef holders let the placement callback read the final width and height after both
        // loops have run.
        val boxWidth = Ref.IntRef()
        boxWidth.element = constraints.minWidth
        val boxHeight = Ref.IntRef()
        boxHeight.element = constraints.minHeight
        var hasMatchParentChildren = false
        for (i in 0 until measurables.size) {
            val measurable = measurables[i]
            val parentData = measurable.parentData as? CaptureStage
            if (parentData?.oBurst != true) {
                val placeable = measurable.measure(childConstraints)
                placeables[i] = placeable
                boxWidth.element = Math.max(boxWidth.element, placeable.width)
                boxHeight.element = Math.max(boxHeight.element, placeable.height)
            } else {
                hasMatchParentChildren = true
            }
        }

        // Children that fill the box are measured once the box size is known.
        if (hasMatchParentChildren) {
            // Example: regular children of 120x80 and 60x100 give a box of 120x100, and every
            // oBurst child is then measured fixed at 120x100. A side equal to Int.MAX_VALUE gets
            // minimum 0, so the minimum is never infinite.
            val matchParentConstraints = Constraints(
                if (boxWidth.element != Int.MAX_VALUE) boxWidth.element else 0,
                boxWidth.element,
                if (boxHeight.element != Int.MAX_VALUE) boxHeight.element else 0,
                boxHeight.element,
            )
            for (i in 0 until measurables.size) {
                val measurable = measurables[i]
                val parentData = measurable.parentData as? CaptureStage
                if (parentData?.oBurst == true) {
                    placeables[i] = measurable.measure(matchParentConstraints)
                }
            }
        }

        // Every slot is filled by now, regular ones in the first loop and oBurst ones in the
        // second, so the placement callback can treat each entry as non-null.
        return layout(boxWidth.element, boxHeight.element, emptyMap(), ContentCallback(placeables, measurables, this, boxWidth, boxHeight, this@BoxMeasurePolicy, 0))
    }

    override fun equals(other: Any?): Boolean {
        if (other !== this) {
            if (other !is BoxMeasurePolicy) {
                return false
            }

            if (!(this.alignment == other.alignment) || this.propagateMinConstraints != other.propagateMinConstraints) {
                return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        return this.alignment.hashCode() * 31 + this.propagateMinConstraints.hashCode()
    }

    override fun toString(): String {
        return "BoxMeasurePolicy(alignment=${this.alignment}, propagateMinConstraints=${this.propagateMinConstraints})"
    }
}
