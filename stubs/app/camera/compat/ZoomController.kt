/** camera2-pipe-integration's zoom compat interface (camera-camera2-pipe is not served; the app zooms through camera-camera2): the members the first commit's DefaultZoomController implements. */
package app.camera.compat

import control.RequestControl
import kotlinx.coroutines.Deferred

interface ZoomController {
    fun getDefaultZoomRatio(): Float
    fun getMinZoomRatio(): Float
    fun onPreCapture(requestControl: RequestControl): Deferred<Unit>
    fun onPostCapture(requestControl: RequestControl): Deferred<Unit>
}
