// Compose join: c2.d_2 = androidx.compose.foundation.layout.Arrangement.Vertical as decompiled code types it (c2.i_2.c = Top): the real one by delegation.
package c2

import androidx.compose.foundation.layout.Arrangement

open class d_2(@JvmField val real: Arrangement.Vertical) : Arrangement.Vertical by real, join.Held {
    override fun held(): Any = real
    override fun equals(other: Any?): Boolean = if (other is d_2) other.real == real else real == other
    override fun hashCode(): Int = real.hashCode()
}
