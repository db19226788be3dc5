/** camera-camera2-pipe's CameraMetadata (not served) under its obfuscated name app.camera.a1_2: c(key) = the characteristic's value, or null. No served library implements it; a device stand-in would. */
package app.camera

import android.hardware.camera2.CameraCharacteristics

interface a1_2 {
    fun c(key: CameraCharacteristics.Key<*>): Any?
}
