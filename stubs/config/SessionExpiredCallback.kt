/** camera2-pipe's Request.Listener and its request metadata under the names config.SessionExpiredCallback and config.CaptureRequestInfo (camera-camera2-pipe is not served; the app runs on camera-camera2): the one call the first commit's app.camera.compat.AeStateCallback overrides. */
package config

import frame.FrameResult

interface CaptureRequestInfo

interface SessionExpiredCallback {
    fun onCaptureCompleted(session: CaptureRequestInfo, frame: Long, result: FrameResult)
}
