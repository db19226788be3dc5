/**
 * camera2-pipe's output-stream and CameraPipe config types (camera-camera2-pipe is not served; the app runs on
 * camera-camera2) under the names the first commit's camera.config.BaseStreamConfig, StreamConfig and CameraAppConfig
 * use: only held, compared and printed there; StreamFormat and CameraId give the text those configs print.
 */
package camera.config

class MirrorMode

class DynamicRangeProfile

class CameraDeviceHolder

class ExtraConfig

class FrameMetadata

class Flags

object StreamFormat {
    @JvmStatic
    fun describe(format: Int): String = format.toString()
}

typealias CameraId = CameraIdEvent
