// dc.q_2: an R8-merged statics class; t() is an icon getter (the time card's title icon). Which icon R8 folded in is
// not known: the rounded clock (material-icons-extended Icons.Rounded.Schedule) stands for it.
package dc

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Schedule
import androidx.compose.ui.graphics.vector.ImageVector

object q_2 {
    @JvmStatic
    fun t(): ImageVector = Icons.Rounded.Schedule
}
