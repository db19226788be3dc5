package camera.config

import java.util.concurrent.Executor

/** Thread configuration; only the camera executor is set, every other executor and handler is null. */
class ThreadConfig(
    val cameraExecutor: Executor? = null,
) {
    /**
     * Only the camera executor is compared because every other entry is always null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadConfig) return false
        return cameraExecutor == other.cameraExecutor
    }

    // 29791 = 31^3: the three always-null entries after the camera executor hash as 0
    override fun hashCode(): Int = (cameraExecutor?.hashCode() ?: 0) * 29791

    /**
     * The null entries are printed literally so the full field list stays visible.
     */
    override fun toString(): String {
        return "ThreadConfig(defaultLightweightExecutor=null, defaultBackgroundExecutor=null, defaultBlockingExecutor=null, defaultCameraExecutor=" +
            cameraExecutor + ", defaultCameraHandler=null, defaultCameraHandlerFn=null, testOnlyScope=null)"
    }
}
