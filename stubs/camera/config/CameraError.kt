/** camera2-pipe's CameraError (camera-camera2-pipe is not served; the app runs on camera-camera2): the error code that its camera states hold. */
package camera.config

class CameraError(@JvmField val value: Int)
