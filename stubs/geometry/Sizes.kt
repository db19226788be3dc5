/** Compose's Size helpers under the name ClockFaceDrawer gives them: minDimension of a packed Size. */
package geometry

import androidx.compose.ui.geometry.Size

object Sizes {
    fun minDimension(size: Long): Float = Size(size).minDimension
}
