/** camera2-pipe's CameraId text form under the name camera.config.CameraIdEvent (camera-camera2-pipe is not served): describe gives the id as the first commit's app.camera.RequestCloseById prints it. */
package camera.config

object CameraIdEvent {
    @JvmStatic
    fun describe(id: String): String = id
}
