/** camera-camera2's DeviceQuirks under the name quirks.QuirkRegistry (GUIDE "Names" rule 2): get forwards to the real lookup of the device's quirks. */
package quirks

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.core.impl.Quirk

object QuirkRegistry {
    @JvmStatic
    fun <T : Quirk> get(quirkClass: Class<T>): T? = DeviceQuirks.get(quirkClass)
}
