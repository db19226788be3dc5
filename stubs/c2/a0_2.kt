// Compose join: c2.a0_2 = androidx.compose.ui.layout.MeasurePolicy (a Column's, from c2.y_2.a) as decompiled code types it: a holder that is the real policy by delegation (alias photo.ui.a0_2 subclasses it).
package c2

import androidx.compose.ui.layout.MeasurePolicy

open class a0_2(@JvmField val real: MeasurePolicy) : MeasurePolicy by real, p4.o0_2, join.Held {
    override fun held(): Any = real
    override fun equals(other: Any?): Boolean = if (other is a0_2) other.real == real else real == other
    override fun hashCode(): Int = real.hashCode()
}
