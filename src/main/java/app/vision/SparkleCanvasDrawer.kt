/*
 * Draws an animated scene on a draw scope from two float states, fade and sparkPhase, and on index
 * 0 instead passes 0f to h on both. Canvas positions go in and out as longs holding two floats,
 * built by packFloats and read back by unpackX and unpackY. The drawing pass derives a ground y
 * from the y half of draw.e(), lays twelve streaks along it, places a figure whose height above
 * the ground follows sparkPhase, and places a board whose x position follows fade. Every size
 * scales with the canvas halves or with a unit value clamped to 0.9–2.2.
 */
package app.vision

import app.ui.theme.AccentColor
import a4.G
import a4.e
import a4.n0
import a4.q
import x3.b

// Packs two floats into one long: x in the high 32 bits, y in the low 32 bits.
private fun packFloats(x: Float, y: Float): Long =
    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

/**
 * Reverses the high half of packFloats: the shift brings x's bits down, and toInt keeps them, so
 * packFloats(3f, 7f) gives back 3f.
 */
private fun unpackX(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

/**
 * The mask drops x's bits before toInt, so the same packed value gives back 7f.
 */
private fun unpackY(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

/**
 * index picks between reset behaviour (0) and the drawing pass (any other value), with p1 used
 * only by the drawing pass.
 */
class SparkleCanvasDrawer(
    @JvmField val fade: b3.p1_2,
    @JvmField val sparkPhase: b3.p1_2,
    @JvmField val index: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                fade.h(0f)
                sparkPhase.h(0f)
                return
            }
            else -> {
                val draw = p1 as a4.d_2

                // Ground line.
                val sparkCy = unpackY(draw.e()) * 0.84f
                // sparkCy is 84% of the y half of draw.e(), so a height of 1000 puts it at 840,
                // and the figure and board below are positioned against the same value.
                a4.d_2.G(
                    draw,
                    y3.s_2.b(0.18f, y3.s_2.c),
                    packFloats(0f, sparkCy),
                    packFloats(unpackX(draw.e()), sparkCy),
                    5f,
                    496
                )
                // Short streaks just below the ground line, shifted by the current phase.
                for (i in 0 until 12) {
                    // Each streak gets a fraction in [0, 1) for non-negative fade.g(): with
                    // fade.g() = 0.5, i = 5 gives (415 + 500) % 1000 / 1000 = 0.915, and i = 11
                    // gives 1413 % 1000 = 413, so 0.413, wrapping back toward the start.
                    val sparkOffset = (i * 83 + (fade.g() * 1000).toInt()) % 1000 / 1000f
                    val px = unpackX(draw.e()) * sparkOffset
                    val sparkColor = y3.s_2.b(0.055f, y3.s_2.c)
                    val sparkY = 20f + sparkCy
                    val sparkStart = packFloats(px, sparkY)
                    // Each streak spans 7% of the width, starting at px and sitting 20 units past
                    // sparkCy.
                    val sparkEnd = packFloats(unpackX(draw.e()) * 0.07f + px, sparkY)
                    a4.d_2.G(draw, sparkColor, sparkStart, sparkEnd, 3f, 496)
                }

                // Stick figure: head, torso, arms, legs and joints.
                val figureX = unpackX(draw.e()) * 0.23f
                val canvasHeight = unpackY(draw.e())
                // With sparkPhase.g() = 0 the figure's base is at the 0.84 ground height; with
                // height 1000 and sparkPhase.g() = 0.1 it moves to 740.
                val figureY = (0.84f - sparkPhase.g()) * canvasHeight
                val center = packFloats(figureX, figureY)
                // unit clamps a value from x3.e_2.b divided by 400: 600 gives 1.5, 1000 would give
                // 2.5 and is held at 2.2, and 200 would give 0.5 and is raised to 0.9.
                val unit = (x3.e_2.b(draw.e()) / 400f).coerceIn(0.9f, 2.2f)

                val strokeColor = AccentColor
                val bodyWidth = unit * 12f
                val limbWidth = unit * 7.5f
                val centerX = unpackX(center)
                val centerY = unpackY(center)

                // All body points subtract unit-scaled offsets from centerY, so the feet, at one
                // unit, stay closest to center and the head, at 68 units, is furthest.
                val head = packFloats(centerX, centerY - 68f * unit)
                val neck = packFloats(centerX, centerY - 52f * unit)
                val hip = packFloats(centerX, centerY - 29f * unit)
                val handOffset = 15f * unit
                val leftHand = packFloats(centerX - handOffset, centerY - 35f * unit)
                val rightHand = packFloats(16f * unit + centerX, centerY - 40f * unit)
                val leftKnee = packFloats(centerX - 8f * unit, centerY - 14f * unit)
                val footOffset = 18f * unit
                val footLift = 1f * unit
                val leftFoot = packFloats(centerX - footOffset, centerY - footLift)
                val rightKnee = packFloats(9f * unit + centerX, centerY - handOffset)
                val rightFoot = packFloats(centerX + footOffset, centerY - footLift)

                a4.d_2.q(draw, strokeColor, 9.5f * unit, head, null, 0, 120)
                a4.d_2.G(draw, strokeColor, neck, hip, bodyWidth, 480)
                a4.d_2.G(draw, strokeColor, neck, leftHand, limbWidth, 480)
                a4.d_2.G(draw, strokeColor, neck, rightHand, limbWidth, 480)
                // Thighs are 5% wider than the other limbs, and joints use 58% of limb width.
                val thighWidth = limbWidth * 1.05f
                a4.d_2.G(draw, strokeColor, hip, leftKnee, thighWidth, 480)
                a4.d_2.G(draw, strokeColor, leftKnee, leftFoot, limbWidth, 480)
                a4.d_2.G(draw, strokeColor, hip, rightKnee, thighWidth, 480)
                a4.d_2.G(draw, strokeColor, rightKnee, rightFoot, limbWidth, 480)
                val jointRadius = limbWidth * 0.58f
                a4.d_2.q(draw, strokeColor, jointRadius, neck, null, 0, 120)
                a4.d_2.q(draw, strokeColor, jointRadius, hip, null, 0, 120)

                // Board on the ground: body, stripe, runner, two feet and a tall bar.
                val canvasWidth = unpackX(draw.e())
                // Uses the same fade.g() as the streak offsets, so board position and streak shift
                // follow one value.
                val boardX = fade.g() * canvasWidth
                val boardLength = unpackX(draw.e()) * 0.136f
                var boardHeight = unpackY(draw.e()) * 0.065f
                // On short canvases the 6.5% height is held at 24: a height of 300 gives 19.5, so
                // 24 is used.
                if (boardHeight < 24f) {
                    boardHeight = 24f
                }
                val boardTop = sparkCy - 0.78f * boardHeight
                val white = y3.s_2.c
                val bodyColor = y3.s_2.b(0.82f, white)
                val bodyTopLeft = packFloats(boardX, boardTop)
                // The body spans 0.56 of boardHeight from boardTop, ending at sparkCy −
                // 0.22·boardHeight, which is exactly where the runner below begins.
                val cornerRadius = boardHeight * 0.22f
                a4.d_2.n0(
                    draw,
                    bodyColor,
                    bodyTopLeft,
                    packFloats(boardLength, 0.56f * boardHeight),
                    packFloats(cornerRadius, cornerRadius),
                    null,
                    240
                )

                val stripeColor = y3.s_2.b(0.72f, strokeColor)
                val stripeTopLeft = packFloats(boardLength * 0.07f + boardX, 0.09f * boardHeight + boardTop)
                val stripeSize = packFloats(boardLength * 0.31f, 0.31f * boardHeight)
                val stripeRadius = 0.15f * boardHeight
                a4.d_2.n0(draw, stripeColor, stripeTopLeft, stripeSize, packFloats(stripeRadius, stripeRadius), null, 240)

                val runnerColor = y3.y_2.d(4281019184L)
                val runnerTopLeft = packFloats(0.03f * boardLength + boardX, sparkCy - cornerRadius)
                val runnerSize = packFloats(0.94f * boardLength, 0.16f * boardHeight)
                val runnerRadius = 0.08f * boardHeight
                a4.d_2.n0(draw, runnerColor, runnerTopLeft, runnerSize, packFloats(runnerRadius, runnerRadius), null, 240)

                var footWidth = 0.06f * boardLength
                // Feet never narrower than 4 units: a boardLength of 50 gives 3, raised to 4.
                if (footWidth < 4f) {
                    footWidth = 4f
                }
                val frontFootColor = y3.s_2.b(0.65f, white)
                // Feet run from 0.07·boardHeight before sparkCy to 0.07·boardHeight after it,
                // straddling the ground value.
                val footTop = sparkCy - 0.07f * boardHeight
                val frontFootTopLeft = packFloats(0.1f * boardLength + boardX, footTop)
                val footHeight = boardHeight * 0.14f
                val footSize = packFloats(footWidth, footHeight)
                a4.d_2.n0(draw, frontFootColor, frontFootTopLeft, footSize, packFloats(4f, 4f), null, 240)
                val rearFootColor = y3.s_2.b(0.65f, white)
                a4.d_2.n0(
                    draw,
                    rearFootColor,
                    packFloats(boardLength * 0.84f + boardX, footTop),
                    packFloats(footWidth, footHeight),
                    packFloats(4f, 4f),
                    null,
                    240
                )

                // The bar starts 2.5% of boardLength left of boardX, is 5.5% wide, and runs from
                // sparkCy − 0.92·boardHeight to sparkCy − 0.04·boardHeight, taller than the body.
                a4.d_2.n0(
                    draw,
                    y3.s_2.b(0.85f, strokeColor),
                    packFloats(boardX - boardLength * 0.025f, sparkCy - 0.92f * boardHeight),
                    packFloats(boardLength * 0.055f, boardHeight * 0.88f),
                    packFloats(5f, 5f),
                    null,
                    240
                )
            }
        }
    }
}
