/** camera2-pipe's camera states (camera-camera2-pipe is not served; the app runs on camera-camera2): the base of the first commit's CameraStateClosing and the open results' OpenState (ErrorState). */
package app.camera

abstract class CameraState

interface OpenState
