// Compose join: c2.m1_2 = androidx.compose.foundation.layout.RowScope (R8's RowScopeInstance) as decompiled code types it: a holder that is the real scope by delegation; a = the instance, a(scope, modifier) = weight(1f) (alias photo.ui.m1_2 subclasses it).
package c2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

open class m1_2(@JvmField val real: RowScope) : RowScope by real, join.Held {
    override fun held(): Any = real
    override fun equals(other: Any?): Boolean = if (other is m1_2) other.real == real else real == other
    override fun hashCode(): Int = real.hashCode()

    companion object {
        /** RowScopeInstance */
        @JvmField val a: photo.ui.m1_2 = photo.ui.m1_2(RowScopeHolder.instance())

        /** RowScope.weight(modifier, 1f) as R8 left it (the weight constant and fill = true folded in) */
        @JvmStatic fun a(scope: RowScope, modifier: Modifier): r3.p_2 =
            r3.p_2.of(with(scope) { r3.p_2.real(modifier).weight(1f, true) })

    }
}
