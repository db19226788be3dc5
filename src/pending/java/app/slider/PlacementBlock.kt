/*
 * Places the track at fixed offsets, then places the thumb at otherXOffset and at a y read from
 * sizeHolder when the block runs.
 */
package app.slider

import kotlin.jvm.internal.Ref

class PlacementBlock(
    val placeable: p4.b1_2,
    val xOffset: Int,
    val yOffset: Int,
    val otherPlaceable: p4.b1_2,
    val otherXOffset: Int,
    val sizeHolder: Ref.IntRef,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val scope = p1 as p4.a1_2
        p4.a1_2.j(scope, placeable, xOffset, yOffset)
        val otherYOffset = sizeHolder.element
        p4.a1_2.j(scope, otherPlaceable, otherXOffset, otherYOffset)
    }
}
