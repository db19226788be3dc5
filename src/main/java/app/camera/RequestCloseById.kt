/*
 * Carries a request to close the camera with the given id, plus a deferred that can be completed
 * with its CloseResult.
 */
package app.camera

import camera.config.CameraIdEvent
import kotlinx.coroutines.CompletableDeferred

class RequestCloseById(val activeCameraId: String) : CameraRequest() {
    val mutex = CompletableDeferred<CloseResult>()

    override fun toString(): String {
        return "RequestCloseById(${CameraIdEvent.describe(activeCameraId)})"
    }
}
