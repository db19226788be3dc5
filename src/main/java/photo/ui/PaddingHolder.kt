/*
 * Exposes insets whose four sides come from one snapshot-backed state, so setting values updates
 * every reader that observes it. The getters ignore density and layout direction and return the
 * stored values, so left and right are not swapped for right-to-left layouts. Equality needs the
 * same name and the same current values, while the hash uses only the name and so stays stable as
 * values change.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE")
package photo.ui

import androidx.compose.foundation.layout.InsetsValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class PaddingHolder(valuesInit: InsetsValues, val name: String) : WindowInsets {
    val valuesState: MutableState<InsetsValues> = mutableStateOf(valuesInit)

    var values: InsetsValues
        get() = this.valuesState.value
        set(value) {
            this.valuesState.value = value
        }

    override fun getBottom(density: Density): Int {
        return this.values.bottom
    }

    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int {
        return this.values.left
    }

    override fun getTop(density: Density): Int {
        return this.values.top
    }

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int {
        return this.values.right
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        } else if (other !is PaddingHolder) {
            return false
        } else {
            return this.name == other.name && this.values == other.values
        }
    }

    override fun hashCode(): Int {
        return this.name.hashCode()
    }

    override fun toString(): String {
        return "${this.name}(left=${this.values.left}, top=${this.values.top}, right=${this.values.right}, bottom=${this.values.bottom})"
    }
}
