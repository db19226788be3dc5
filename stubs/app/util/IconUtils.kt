// material-icons' Icons.Rounded.Close getter under the R8-merged name the stage icons (renderStageVariant, AppUtilsKt) call.
package app.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.ui.graphics.vector.ImageVector

object IconUtils {
    fun closeIcon(): ImageVector = Icons.Rounded.Close
}
