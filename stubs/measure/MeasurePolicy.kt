// Compose join: measure.MeasurePolicy = androidx.compose.ui.layout.MeasurePolicy as the renamed files type it: a holder that is the real policy by delegation.
package measure

open class MeasurePolicy(@JvmField val real: androidx.compose.ui.layout.MeasurePolicy) : androidx.compose.ui.layout.MeasurePolicy by real, join.Held {
    override fun held(): Any = real
    override fun equals(other: Any?): Boolean = if (other is MeasurePolicy) other.real == real else real == other
    override fun hashCode(): Int = real.hashCode()
}
