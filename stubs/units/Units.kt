/** Compose unit names that app/alarm/ObjectWrapper.kt uses: Direction = LayoutDirection, PixelRect = IntRect, ScreenDensity = Density, PixelOffset = an IntOffset by its packed value (x high, y low). */
package units

typealias Direction = androidx.compose.ui.unit.LayoutDirection
typealias PixelRect = androidx.compose.ui.unit.IntRect
typealias ScreenDensity = androidx.compose.ui.unit.Density

class PixelOffset(val packedValue: Long)
