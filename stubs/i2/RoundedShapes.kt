// Compose foundation's RoundedCornerShape(size: Dp) as R8 outlined it under i2.e_2: a(size) = RoundedCornerShape(size.dp) (999 makes a pill), for an Int or a Float size.
@file:JvmName("e_2")
package i2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** CircleShape, RoundedCornerShapeKt's only static field */
@JvmField val a: RoundedCornerShape = androidx.compose.foundation.shape.CircleShape

fun a(size: Int): RoundedCornerShape = RoundedCornerShape(size.dp)

fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
