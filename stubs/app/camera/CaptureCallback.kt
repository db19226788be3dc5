/** camera2-pipe's capture-session callbacks (camera-camera2-pipe is not served; the app runs on camera-camera2): the two calls the first commit's CaptureSessionWrapper forwards from a CaptureSessionState. */
package app.camera

interface CaptureCallback {
    fun start()
    fun release()
}

interface CaptureSessionState {
    fun start()
    fun release()
}
