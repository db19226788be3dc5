/** camera2-pipe's CameraBackendConfig under the name backend.CameraBackendConfig (camera-camera2-pipe is not served): held by the first commit's camera.config.CameraAppConfig, made with an R8 kind. */
package backend

class CameraBackendConfig(@JvmField val kind: Int)
