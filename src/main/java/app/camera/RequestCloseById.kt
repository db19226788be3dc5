package app.camera

import camera.config.CameraIdEvent
import concurrent.ResumableContinuation

class RequestCloseById(val activeCameraId: String) : CameraRequest() {
    val mutex = ResumableContinuation<CloseResult>()

    override fun toString(): String {
        // The id is passed through CameraIdEvent.describe rather than printed raw.
        return "RequestCloseById(${CameraIdEvent.describe(activeCameraId)})"
    }
}
