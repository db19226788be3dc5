/** Made-up frame metadata of ClockFaceDrawer's frame kind (3): the camera2 capture result of one frame. */
package support

import android.hardware.camera2.CaptureResult

interface FrameInfo {
    val captureResult: CaptureResult
}
