/**
 * Declaration: Compose foundation's WindowInsets under the made-up name photo.ui.PaddingValues,
 * with its members under the names photo.ui.PaddingHolder implements (calculate...Padding, in
 * pixels); each real member forwards to the renamed one.
 */
package photo.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

interface PaddingValues : WindowInsets {
    fun calculateLeftPadding(density: Density, layoutDirection: LayoutDirection): Int
    fun calculateTopPadding(density: Density): Int
    fun calculateRightPadding(density: Density, layoutDirection: LayoutDirection): Int
    fun calculateBottomPadding(density: Density): Int

    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int = calculateLeftPadding(density, layoutDirection)
    override fun getTop(density: Density): Int = calculateTopPadding(density)
    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int = calculateRightPadding(density, layoutDirection)
    override fun getBottom(density: Density): Int = calculateBottomPadding(density)
}
