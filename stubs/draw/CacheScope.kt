/** Compose's CacheDrawScope under the name the decompiled code uses; params.size() is the packed size of the drawing area, onDraw is onDrawBehind. */
package draw

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.drawscope.DrawScope

class CacheParams(private val scope: CacheDrawScope) {
    /** packed Size of the area being drawn */
    fun size(): Long = scope.size.packedValue
}

val CacheDrawScope.params: CacheParams get() = CacheParams(this)

fun CacheDrawScope.onDraw(block: (DrawScope) -> Unit): DrawResult = onDrawBehind { block(this) }
