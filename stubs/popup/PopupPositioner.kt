/** Compose's PopupPositionProvider in the R8 form app/alarm/ObjectWrapper.kt overrides: sizes and offsets as packed longs (x high, y low). */
package popup

import units.Direction
import units.PixelRect

interface PopupPositioner {
    fun calculatePosition(anchorBounds: PixelRect, windowSize: Long, layoutDirection: Direction, popupContentSize: Long): Long
}
