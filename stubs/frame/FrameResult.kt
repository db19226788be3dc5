/** camera2-pipe's FrameInfo under the name frame.FrameResult (camera-camera2-pipe is not served): a completed frame whose metadata is the platform's CaptureResult. */
package frame

import android.hardware.camera2.CaptureResult

interface FrameResult {
    fun getMetadata(): CaptureResult
}
