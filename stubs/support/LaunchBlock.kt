/** The block that ClockFaceDrawer's kind 2 launches when it stores a new lifecycle scope: the scope's register(), as lifecycle's LifecycleCoroutineScopeImpl does (kind 6; scope, continuation, kind as R8 left them). */
package support

class LaunchBlock(val scope: Any?, val continuation: Any?, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        (scope as androidx.lifecycle.q_2).register()
        return Unit
    }
}
