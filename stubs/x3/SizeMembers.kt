/** Compose Size.minDimension in the static form R8 left (x3.e_2.b over the packed size). */
package x3

import androidx.compose.ui.geometry.Size

/** The smaller of the packed size's width and height. */
fun Size.Companion.b(packed: Long): Float =
    Size(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt())).minDimension
