/*
 * Holds the last camera error as an open state, and hashes on the error's numeric value.
 */
package app.camera

import camera.config.CameraError

data class ErrorState(@JvmField val lastCameraError: CameraError?) : OpenState {
    override fun hashCode(): Int = lastCameraError?.let { Integer.hashCode(it.value) } ?: 0

    override fun toString(): String = "Error(lastCameraError=$lastCameraError)"
}
