/** CameraX's DeviceQuirks under the obfuscated name t.b_2: a(quirk class) = the quirk when this device has it, else null (camera-camera2's list). */
package t

import androidx.camera.core.impl.Quirk

object b_2 {
    @JvmStatic
    fun <T : Quirk> a(quirkClass: Class<T>): T? = androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.get(quirkClass)
}
