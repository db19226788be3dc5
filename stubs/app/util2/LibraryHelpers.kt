// R8-merged library statics that the merged file (AppUtilsKt) calls as app.util2.Helpers (beside the app's Helpers facade, so under this name): material-icons' Rounded.PlayArrow getter and
// the Kotlin standard library's radix check of the unsigned parsers.
package app.util2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector

object LibraryHelpers {
    fun getPlayArrowIcon(): ImageVector = Icons.Rounded.PlayArrow
    fun checkRadix(radix: Int): Int {
        if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}")
        return radix
    }
}

/** Two library statics that app.animation.DispatchLambda kind 18 reads (compile-only): N0 whether the drag is reversed, J0 its orientation. */
val N0: Boolean = false
val J0: androidx.compose.foundation.gestures.Orientation = androidx.compose.foundation.gestures.Orientation.Vertical
