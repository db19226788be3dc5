/** material-icons under R8's outlined getter: app.util.q_2.o() = Icons.Rounded.CheckCircle (the "granted" / active mark). */
package app.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector

object q_2 {
    @JvmStatic
    fun o(): ImageVector = Icons.Rounded.CheckCircle
}
