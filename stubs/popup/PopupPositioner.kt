/** Compose's PopupPositionProvider in the R8 form app/alarm/ObjectWrapper.kt overrides: sizes and offsets as packed longs (x high, y low). */
package popup

import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.LayoutDirection

interface PopupPositioner {
    fun calculatePosition(anchorBounds: IntRect, windowSize: Long, layoutDirection: LayoutDirection, popupContentSize: Long): Long
}
