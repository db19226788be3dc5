/** Compose geometry under its obfuscated names: x3.b_2 = Offset, x3.e_2 = Size, x3.c_2 = Rect; the fields R8 named a..d read the real properties. */
package x3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

typealias b_2 = Offset
typealias e_2 = Size
typealias c_2 = Rect

/** Offset.packedValue */
val Offset.a: Long get() = packedValue
/** Size.packedValue */
val Size.a: Long get() = packedValue
/** Rect.left, top, right, bottom */
val Rect.a: Float get() = left
val Rect.b: Float get() = top
val Rect.c: Float get() = right
val Rect.d: Float get() = bottom
