/*
 * Camera state for closing, holding an optional camera error code.
 */
package app.camera

import camera.config.CameraError

data class CameraStateClosing(val cameraErrorCode: CameraError?) : CameraState()
