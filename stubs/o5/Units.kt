/** Compose unit types under their obfuscated names: o5.f_2 = Dp, o5.g_2 = DpOffset, o5.j = IntOffset, o5.l_2 = IntSize; the fields R8 renamed read the real properties. */
package o5

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

typealias f_2 = Dp
typealias g_2 = DpOffset
typealias j = IntOffset
typealias l_2 = IntSize

/** Dp.value */
val Dp.X: Float get() = value
/** DpOffset.packedValue */
val DpOffset.a: Long get() = packedValue
/** IntOffset.packedValue */
val IntOffset.a: Long get() = packedValue
/** IntSize.packedValue */
val IntSize.a: Long get() = packedValue

/** o5.c_2 = Density */
typealias c_2 = androidx.compose.ui.unit.Density
