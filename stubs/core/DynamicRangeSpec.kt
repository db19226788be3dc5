/** camera-core's DynamicRange under the name core.DynamicRangeSpec: DynamicRange is final, so a holder of the real one; DEFAULT is its standard dynamic range (SDR). */
package core

import androidx.camera.core.DynamicRange

data class DynamicRangeSpec(val range: DynamicRange) {
    companion object {
        @JvmField
        val DEFAULT = DynamicRangeSpec(DynamicRange.SDR)
    }
}
