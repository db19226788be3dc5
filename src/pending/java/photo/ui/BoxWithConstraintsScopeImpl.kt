/*
 * Holds the density and constraints given to a constrained-box content scope, keeping the
 * subcompose measure scope only as its Density. Two scopes are equal when both density and
 * constraints are equal, and hashCode combines the same two values, consistent with equals.
 */
package photo.ui

import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

class BoxWithConstraintsScopeImpl(density: SubcomposeMeasureScope, constraints: Constraints) : BoxWithConstraintsScope {
    val density: Density
    val constraints: Constraints

    init {
        this.density = density
        this.constraints = constraints
    }

    override fun equals(other: Any?): Boolean {
        if (other !== this) {
            if (other !is BoxWithConstraintsScopeImpl) {
                return false
            }

            if (!(this.density == other.density) || this.constraints != other.constraints) {
                return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        return this.density.hashCode() * 31 + this.constraints.hashCode()
    }

    override fun toString(): String {
        return "BoxWithConstraintsScopeImpl(density=${this.density}, constraints=${this.constraints})"
    }
}
