/*
 * Forwards each camera-available callback from CameraManager, passing the id through z.o_2 and
 * then to gf.g_2.U with the sink.
 */
package app.camera

import android.hardware.camera2.CameraManager
import ne.v_2

class CameraAvailabilityListener(val sink: v_2) :
    CameraManager.AvailabilityCallback() {

    override fun onCameraAvailable(cameraIdString: String) {
        gf.g_2.U(z.o_2(cameraIdString), sink)
    }
}
