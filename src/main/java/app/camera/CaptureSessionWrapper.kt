package app.camera

/**
 * Adapts a [CaptureSessionState] to the [CaptureCallback] interface by forwarding each call to it.
 *
 * @property captureSessionState The wrapped session state.
 */
internal class CaptureSessionWrapper(val captureSessionState: CaptureSessionState) : CaptureCallback {
    /**
     * Both calls forward unchanged, so the wrapped state's own call rules apply.
     */
    override fun  start() = captureSessionState.start()
    override fun release() = captureSessionState.release()
}
