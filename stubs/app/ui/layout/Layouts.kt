@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Compose join: foundation layout's modifiers, arrangement and BoxScope under the names the merged file (AppUtilsKt) calls.
package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object Sizes {
    /** Modifier.fillMaxSize() */
    @JvmField val fill: Modifier = Modifier.fillMaxSize()
    fun square(m: Modifier, size: Float): Modifier = m.size(size.dp)
    fun size(m: Modifier, width: Float, height: Float): Modifier = m.size(width.dp, height.dp)
    fun minHeight(m: Modifier, min: Float): Modifier = m.heightIn(min = min.dp)
    fun height(m: Modifier, height: Float): Modifier = m.height(height.dp)
}

/**
 * offsetWithDefaults reads only the mask's 2 bit, for y; any other bit is ignored, so x is used as
 * passed where offset$default would reset it to 0.
 */
object Spacing {
    fun padding(m: Modifier, all: Float): Modifier = m.padding(all.dp)
    fun symmetricPadding(m: Modifier, horizontal: Float, vertical: Float): Modifier = m.padding(horizontal.dp, vertical.dp)
    fun offset(m: Modifier, x: Float, y: Float): Modifier = m.offset(x.dp, y.dp)
    /** offset$default: bit 2 of [defaults] leaves y at its default, 0. */
    fun offsetWithDefaults(m: Modifier, x: Float, y: Float, defaults: Int): Modifier = m.offset(x.dp, if (defaults and 2 != 0) 0.dp else y.dp)
}

object Arrangements {
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

/** BoxScopeInstance: align(alignment) on the empty Modifier. */
class BoxScopeImpl private constructor() {
    companion object {
        @JvmField val INSTANCE = BoxScopeImpl()
    }
    fun align(alignment: Alignment): Modifier = with(androidx.compose.foundation.layout.BoxScopeInstance as BoxScope) { Modifier.align(alignment) }
}
