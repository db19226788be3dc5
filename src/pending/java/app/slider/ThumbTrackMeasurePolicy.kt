/*
 * Lays out a slider from its children. The first child tagged THUMB is measured with the incoming
 * constraints. The first TRACK is then measured with constraints moved by the negative thumb width
 * (horizontal) or height (vertical). The layout is the track length plus one thumb along the axis,
 * so the track starts half a thumb in, and the thumb sits at state.b() along the track. The layout
 * size is written into state.f and state.g, and PlacementBlock does the placing. If either tag is
 * missing, q5.a_2.b is called with the no-match message.
 */
package app.slider

import kotlin.jvm.internal.Ref

class ThumbTrackMeasurePolicy(
    val state: x3_2
) : p4.o0_2 {
    override fun d(
        measureScope: p4.q0_2,
        measurables: List<p4.n0>,
        constraintsLong: Long
    ): p4.p0_2 {
        val state = this.state
        val tickFractions = state.e
        val orientation = state.k
        val count = measurables.size
        for (i in 0 until count) {
            val thumbMeasurable = measurables[i]
            // The method returns as soon as a TRACK follows a found THUMB, so later THUMB or TRACK
            // children are ignored.
            if (p4.x_2.i(thumbMeasurable) == g3_2.THUMB) {
                val thumbPlaceable = thumbMeasurable.A(constraintsLong)
                val trackCount = measurables.size
                for (j in 0 until trackCount) {
                    val trackMeasurable = measurables[j]
                    if (p4.x_2.i(trackMeasurable) == g3_2.TRACK) {
                        val vertical = z1.m1_2.Vertical
                        val placeable = if (orientation == vertical) {
                            trackMeasurable.A(o5.a_2.a(o5.b_2.j(0, -thumbPlaceable.Y, 1, constraintsLong), 0, 0, 0, 0, 14))
                        } else {
                            trackMeasurable.A(o5.a_2.a(o5.b_2.j(-thumbPlaceable.X, 0, 2, constraintsLong), 0, 0, 0, 0, 11))
                        }
                        val thumbOffset = Ref.IntRef()
                        val weight = state.b()
                        weight == md.m_2.j0(tickFractions) || weight == md.m_2.p0(tickFractions)
                        placeable.Z(v3_2.f)

                        val layoutWidth: Int
                        val layoutHeight: Int
                        val trackX: Int
                        val trackY: Int
                        val thumbX: Int
                        // In the vertical case the thumb's moving coordinate goes into thumbOffset
                        // and thumbX only centres it. In the horizontal case these roles swap.
                        if (orientation == vertical) {
                            layoutWidth = Math.max(placeable.X, thumbPlaceable.X)
                            val thumbHeight = thumbPlaceable.Y
                            val trackHeight = placeable.Y
                            layoutHeight = thumbHeight + trackHeight
                            trackX = (layoutWidth - placeable.X) / 2
                            trackY = thumbHeight / 2
                            thumbX = (layoutWidth - thumbPlaceable.X) / 2
                            thumbOffset.element = be.a_2.d0(trackHeight * weight)
                        } else {
                            // Example: a thumb 20 wide, a track 200 wide and a weight of 0.25 give
                            // a width of 220 and trackX 10, and thumbX becomes be.a_2.d0(50.0). If
                            // that yields 50, the thumb's centre is at 60, which is 50 past the
                            // track start and a quarter of the track.
                            layoutWidth = thumbPlaceable.X + placeable.X
                            layoutHeight = Math.max(placeable.Y, thumbPlaceable.Y)
                            trackX = thumbPlaceable.X / 2
                            trackY = (layoutHeight - placeable.Y) / 2
                            thumbX = be.a_2.d0(placeable.X * weight)
                            thumbOffset.element = (layoutHeight - thumbPlaceable.Y) / 2
                        }
                        state.f.h(layoutWidth)
                        state.g.h(layoutHeight)
                        val obj = PlacementBlock(placeable, trackX, trackY, thumbPlaceable, thumbX, thumbOffset)
                        return measureScope.Y(layoutWidth, layoutHeight, md.t_2.X, obj)
                    }
                }
                // Reached when a THUMB exists but no child is tagged TRACK.
                q5.a_2.b("Collection contains no element matching the predicate.")
            }
        }
        q5.a_2.b("Collection contains no element matching the predicate.")
    }
}
