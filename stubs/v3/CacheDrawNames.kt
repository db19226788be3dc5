/** Compose's CacheDrawScope under its obfuscated name v3.c_2, as app.animation.DispatchLambda kind 24 uses it: X = its cache parameters (e = size packed, the layout direction), b = onDrawWithContent. */
package v3

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.LayoutDirection

typealias c_2 = CacheDrawScope

class CacheParams(private val scope: CacheDrawScope) {
    fun e(): Long = scope.size.packedValue
    fun getLayoutDirection(): LayoutDirection = scope.layoutDirection
}

val CacheDrawScope.X: CacheParams get() = CacheParams(this)

fun CacheDrawScope.b(block: (ContentDrawScope) -> Unit): DrawResult = onDrawWithContent { block(this) }
