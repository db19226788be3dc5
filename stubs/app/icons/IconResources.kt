// material-icons' Icons.Rounded getters under the R8-merged names the stage icons (renderStageVariant, AppUtilsKt) call.
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.ui.graphics.vector.ImageVector

object IconResources {
    fun icon(): ImageVector = Icons.Rounded.Mic
}
