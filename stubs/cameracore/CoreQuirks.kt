/** camera-core's device quirks under the names app/alarm/ObjectWrapper.kt uses: CoreQuirks.all = DeviceQuirks.getAll(); LargeJpegImageQuirk.a / e() are the R8 names of the real quirk's Samsung model set and its Vivo check (private in camera-core 1.5, read here). */
package cameracore

import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.Quirks
import androidx.camera.core.internal.compat.quirk.DeviceQuirks

object CoreQuirks {
    val all: Quirks get() = DeviceQuirks.getAll()
}

class LargeJpegImageQuirk : Quirk {
    companion object {
        private val real = androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk::class.java

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val a: Set<String> = real.getDeclaredField("SAMSUNG_DEVICE_MODELS").apply { isAccessible = true }.get(null) as Set<String>

        fun e(): Boolean = real.getDeclaredMethod("isVivoProblematicDevice").apply { isAccessible = true }.invoke(null) as Boolean
    }
}
