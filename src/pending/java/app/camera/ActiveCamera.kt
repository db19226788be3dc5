/*
 * Keeps an opened camera alive while uses are outstanding, hands its state flow to the attached
 * session, and launches awaitState from init. Uses are counted in a DelayedCloseTask guarded by
 * its lock, whose callback passes this camera to switching.release.
 */
package app.camera

import app.camera.config.DelayedCloseTask
import app.camera.config.RefHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ActiveCamera(
    val androidCameraState: AndroidCameraState,
    val listeners: Set<CameraEvent.Listener>,
    scope: CoroutineScope,
    switching: SwitchingCallback,
) {
    var session: ActiveSession? = null

    val useCounter = DelayedCloseTask(scope) { switching.release(this@ActiveCamera) }

    init {
        scope.launch { awaitState() }
    }

    // Returns null once the counter is released; the first use cancels a pending close.
    fun acquireUse(): RefHandle? {
        val task = useCounter
        synchronized(task.lock) {
            if (task.released) {
                return null
            }
            // E.g. from count 0 with a close job pending, the count becomes 1 and that job is
            // cancelled and cleared; later uses leave the job field alone.
            if (++task.useCount == 1) {
                val job = task.closeJob
                job?.cancel()
                task.closeJob = null
            }
        }
        return RefHandle(task)
    }

    suspend fun awaitState() {
        oe.n0.n(androidCameraState.state) { it is CameraStateClosing }
    }

    fun close() {
        useCounter.release()
        androidCameraState.close()
    }

    fun attachSession(newSession: ActiveSession, handle: RefHandle) {
        val previous = session
        session = newSession
        previous?.detach(null)
        val state = androidCameraState.state
        synchronized(newSession.lock) {
            if (newSession.closed) {
                // A session that closed first never takes ownership, so the handle's use is
                // released here instead.
                handle.release()
            } else {
                newSession.job = newSession.scope.launch { state.collect { newSession.onCameraStateChanged(it) } }
                newSession.handle = handle
            }
        }
    }

    override fun toString() = "ActiveCamera(cameraId=${androidCameraState.cameraId})@${hashCode().toString(16)}"

}
