/** camera2-pipe's camera requests (camera-camera2-pipe is not served; the app runs on camera-camera2): the base of the first commit's RequestCloseById and the result its close completes with. */
package app.camera

abstract class CameraRequest

class CloseResult
