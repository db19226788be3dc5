// Compose join: c2.l1_2 = androidx.compose.ui.layout.MeasurePolicy (a Row's, from c2.k1_2.a) as decompiled code types it: a holder that is the real policy by delegation (alias photo.ui.l1_2 subclasses it).
package c2

import androidx.compose.ui.layout.MeasurePolicy

open class l1_2(@JvmField val real: MeasurePolicy) : MeasurePolicy by real, join.Held {
    override fun held(): Any = real
    override fun equals(other: Any?): Boolean = if (other is l1_2) other.real == real else real == other
    override fun hashCode(): Int = real.hashCode()
}
