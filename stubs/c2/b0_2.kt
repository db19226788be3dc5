// Compose join: c2.b0_2 = androidx.compose.foundation.layout.ColumnScope as decompiled code types it (the receiver of a Column's content): a holder that is the real scope by delegation.
package c2

import androidx.compose.foundation.layout.ColumnScope

open class b0_2(@JvmField val real: ColumnScope) : ColumnScope by real, join.Held {
    override fun held(): Any = real
    override fun equals(other: Any?): Boolean = if (other is b0_2) other.real == real else real == other
    override fun hashCode(): Int = real.hashCode()
}
