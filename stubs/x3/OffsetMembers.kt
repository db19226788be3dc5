/** Compose Offset's operators in the static forms R8 left over packed offsets (x3.b_2.*; callers import them): d = plus, f(factor, offset) = times, a(offset, value, mask) = copy with the axis the mask names kept (1 x, 2 y) and the other set to value. */
package x3

import androidx.compose.ui.geometry.Offset

fun Offset.Companion.d(first: Long, second: Long): Long = (Offset(first) + Offset(second)).packedValue

fun Offset.Companion.f(factor: Float, offset: Long): Long = (Offset(offset) * factor).packedValue

fun Offset.Companion.a(offset: Long, value: Float, mask: Int): Long =
    if (mask == 1) Offset(Offset(offset).x, value).packedValue else Offset(value, Offset(offset).y).packedValue
