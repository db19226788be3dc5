/*
 * Zoom controller with a fixed default and minimum ratio of 1.0. Its capture hooks do no work and
 * return deferreds that are already complete, so callers awaiting them resume at once.
 */
package app.camera.compat

import android.hardware.camera2.CameraCharacteristics
import control.RequestControl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class DefaultZoomController : ZoomController {
    override fun getDefaultZoomRatio(): Float {
        return 1.0f
    }

    override fun getMinZoomRatio(): Float {
        return 1.0f
    }

    override fun onPreCapture(requestControl: RequestControl): Deferred<Unit> {
        return CompletableDeferred(Unit)
    }

    override fun onPostCapture(requestControl: RequestControl): Deferred<Unit> {
        return CompletableDeferred(Unit)
    }

    companion object {
        /**
         * The only characteristic listed as needed is the sensor's active array size.
         */
        val requiredKeys: List<CameraCharacteristics.Key<*>> =
            listOf(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
    }
}
