/** camera2-pipe's CameraMetadataConfig under the R8-merged name metadata.AnimatedFocusState (camera-camera2-pipe is not served): held by the first commit's camera.config.CameraAppConfig, made with an R8 kind. */
package metadata

class AnimatedFocusState(@JvmField val kind: Int)
