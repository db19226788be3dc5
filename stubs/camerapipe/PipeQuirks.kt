/** The camera2 device quirks under the name app/alarm/ObjectWrapper.kt uses: PipeQuirks.get = camera2 DeviceQuirks.get. */
package camerapipe

import androidx.camera.core.impl.Quirk

object PipeQuirks {
    fun <T : Quirk> get(type: Class<T>): T? = androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.get(type)
}
