// material-icons' Icons.Rounded.MusicNote getter under the R8-merged name the stage icons (renderStageVariant, AppUtilsKt) call.
package app.startup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MusicNote
import androidx.compose.ui.graphics.vector.ImageVector

object BundleUtils {
    fun stageIcon(): ImageVector = Icons.Rounded.MusicNote
}
