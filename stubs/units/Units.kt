/** The Compose unit name that app/alarm/ObjectWrapper.kt uses: PixelOffset = an IntOffset by its packed value (x high, y low). */
package units

class PixelOffset(val packedValue: Long)
