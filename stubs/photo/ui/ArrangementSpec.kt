/**
 * Compose join: photo.ui.ArrangementSpec = androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical as the renamed
 * files type Arrangements.spacedBy's result: the real arrangement by delegation, equal to it (BoxKt remembers its column
 * policy keyed on the arrangement).
 */
package photo.ui

import androidx.compose.foundation.layout.Arrangement

class ArrangementSpec(@JvmField val real: Arrangement.HorizontalOrVertical) : Arrangement.HorizontalOrVertical by real {
    override fun equals(other: Any?): Boolean = if (other is ArrangementSpec) other.real == real else real == other
    override fun hashCode(): Int = real.hashCode()
    override fun toString(): String = real.toString()
}
