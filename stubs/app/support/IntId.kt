@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Compose join: ui unit's Int.sp (a TextUnit packed as a long) under the name the merged file (AppUtilsKt) calls.
package app.support

import androidx.compose.ui.unit.sp

object IntId {
    fun sp(value: Int): Long = value.sp.packedValue
}
