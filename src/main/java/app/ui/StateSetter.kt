/*
 * Turns one mutable state holder into a one-argument callback whose behaviour depends on kind.
 * Most kinds store the argument in state.value, some after casting or trimming it. Kinds 0 and 11
 * instead treat the stored value as a function and pass the argument to it, and kind 1 reads a
 * list from the state and turns it into seven vertical segments.
 */
package app.ui

import a4.G
import a4.e
import app.alarm.store.j1_2
import w3.a

class StateSetter(
    val kind: Int,
    val state: j1_2<Any?>,
) : functions.Function1 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(d: Any?): Any? =
        when (kind) {
            0 -> {
                (state.value as (Any?) -> Any?).invoke(d as x3.b_2)
                Unit
            }
            1 -> {
                val scope = d as a4.d_2
                // Entry i is counted in column i % 7, and only the first 100 entries count, so 100
                // entries give 15 in columns 0 and 1 and 14 in the other five.
                val counts = IntArray(7)
                // spread the first 100 entries over seven columns
                (state.value as List<*>).take(100).forEachIndexed { index, _ ->
                    counts[index % 7]++
                }
                // Kept at least 1, so an empty list divides 0 by 1 and every bar has zero height
                // instead of dividing by zero.
                val peak = counts.max().coerceAtLeast(1)
                for (column in 0 until 7) {
                    val count = counts[column]
                    // Width and height are the high and low 32 bits of the same packed value from
                    // e(); start and end are packed in the same layout.
                    val width = Float.fromBits((scope.e() shr 32).toInt())
                    val strokeWidth = width / 10.0f
                    // Columns sit at eighths of the width: column 0 at width/8 and column 6 at
                    // 7/8, leaving an eighth free at each side.
                    val x = width * (column + 1) / 8.0f
                    val height = Float.fromBits((scope.e() and 0xffffffffL).toInt())
                    // With height 200, count 14 and peak 15 this is about 186.7, so the segment
                    // runs from y 200 up to about 13.3.
                    val barHeight = height * count / peak
                    val start = (x.toRawBits().toLong() shl 32) or
                            (height.toRawBits().toLong() and 0xffffffffL)
                    val end = (x.toRawBits().toLong() shl 32) or
                            ((height - barHeight).toRawBits().toLong() and 0xffffffffL)
                    a4.d_2.G(scope, zg.c_2.b, start, end, strokeWidth, 496)
                }
                Unit
            }
            2, 3, 8, 9, 13, 18 -> {
                state.value = d as Boolean
                Unit
            }
            4, 5, 6 -> {
                state.value = d as p4.u_2
                Unit
            }
            // Kind 7 and any unlisted kind ignore d, pass 0 or 1 with the state to xf.l1_2 and
            // return its result.
            7 -> xf.l1_2(0, state)
            10 -> {
                state.value = (d as w3.z_2).a()
                Unit
            }
            // Unlike every other kind, this returns the function's result as a Float rather than
            // Unit.
            11 -> ((state.value as (Any?) -> Any?).invoke(d as Float) as Number).toFloat()
            12 -> {
                state.value = d as String
                Unit
            }
            14, 19 -> {
                state.value = (d as String).take(80)
                Unit
            }
            15 -> {
                state.value = (d as String).take(280)
                Unit
            }
            16, 17 -> {
                // Keeps only digits and then at most two of them, so "1a2b3" becomes "12".
                state.value = (d as String).filter { it.isDigit() }.take(2)
                Unit
            }
            else -> xf.l1_2(1, state)
        }
}
