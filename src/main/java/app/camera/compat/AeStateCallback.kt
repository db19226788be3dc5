/*
 * Watches capture results and completes the shared deferred with 0 once exposure compensation
 * reads 0 and auto-exposure has settled. Calls after the first successful completion have no
 * effect, since a CompletableDeferred completes only once.
 */
package app.camera.compat

import android.hardware.camera2.CaptureResult
import config.CaptureRequestInfo
import config.SessionExpiredCallback
import frame.FrameResult
import kotlinx.coroutines.CompletableDeferred

public class AeStateCallback(
    private val delegate: CompletableDeferred<Int>
) : SessionExpiredCallback {
    override public fun onCaptureCompleted(
        session: CaptureRequestInfo,
        frame: Long,
        result: FrameResult
    ) {
        val metadata = (result.getMetadata())
        val aeState = metadata.get(CaptureResult.CONTROL_AE_STATE)
        val currentEv = metadata
            .get(CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION)
        // When the result carries no AE state, an EV of 0 is enough; with a state present, states
        // other than these three leave the deferred pending.
        if (aeState != null && currentEv != null) {
            when ((aeState)) {
                CaptureResult.CONTROL_AE_STATE_CONVERGED, CaptureResult
                    .CONTROL_AE_STATE_FLASH_REQUIRED, CaptureResult
                    .CONTROL_AE_STATE_LOCKED -> {
                    if (currentEv == 0) {
                        delegate.complete(0)
                    }
                }
            }
        } else if (currentEv != null) {
            if (currentEv == 0) {
                delegate.complete(0)
            }
        }
    }
}
