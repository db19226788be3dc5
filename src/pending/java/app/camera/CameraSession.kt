/*
 * Owns a coroutine scope for one camera id and launches a job that collects sharedState,
 * re-emitting each value into the shared flow exposed as commands. The state flow starts at
 * Initial. Closing cancels that job and the scope, and is guarded by a flag so the cancel steps
 * run only when trySet returns true.
 */
package app.camera

import android.hardware.camera2.CameraManager
import app.atomic.Flag
import app.camera.config.CameraConfig
import app.camera2.CameraManagerProvider
import app.flow.Initial
import app.font.FontUtil
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch

class CameraSession(
    cameraManagerProvider: CameraManagerProvider,
    val cameraConfig: CameraConfig,
    val cameraId: String,
    parent: le.g1_2
) : AutoCloseable {
    val cameraManager: CameraManager = cameraManagerProvider.get()

    val scope = CoroutineScope(
        le.b2_2(parent) + (cameraConfig.dispatcher + CoroutineName("CXCP-CameraStatusMonitor"))
    )

    val isOpen: Flag = FontUtil.createFlag(false)

    private val stateFlow: MutableStateFlow<CameraState> = MutableStateFlow(Initial)
    val state: StateFlow<CameraState> = stateFlow.asStateFlow()

    /**
     * Has no replay or buffer, so emit waits for current subscribers and a value sent with none is
     * lost.
     */
    private val events: MutableSharedFlow<CameraState> = MutableSharedFlow()
    internal val commands: SharedFlow<CameraState> = events.asSharedFlow()
    val sharedState: Flow<CameraState> = oe.n0.g { emitAll(stateFlow) }

    /**
     * Declared after the flows it reads, since property initializers run in order.
     */
    private val monitorJob: Job = scope.launch { sharedState.collect { events.emit(it) } }

    override fun close() {
        if (isOpen.trySet()) {
            monitorJob.cancel()
            scope.cancel()
        }
    }
}
