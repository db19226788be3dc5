/** Made-up CameraPipe internals of ClockFaceDrawer's frame kind (3): a session with its frame processor, and the request for one frame. */
package capture

import support.FrameInfo

interface CaptureSession {
    val processor: Any?
}

class FrameRequest(val frame: FrameInfo, val session: CaptureSession)
