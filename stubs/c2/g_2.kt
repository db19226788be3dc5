// Compose join: c2.g_2 = androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical as decompiled code types it (c2.i_2.g = spacedBy): the real one by delegation.
package c2

import androidx.compose.foundation.layout.Arrangement

open class g_2(@JvmField val real: Arrangement.HorizontalOrVertical) : Arrangement.HorizontalOrVertical by real, join.Held {
    override fun held(): Any = real
    override fun equals(other: Any?): Boolean = if (other is g_2) other.real == real else real == other
    override fun hashCode(): Int = real.hashCode()
}
