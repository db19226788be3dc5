/**
 * CameraX camera2-pipe-integration's capture pipeline as R8 merged it (app.navigation.StartupCoroutine kinds 2 and 3,
 * compile-only: the app's camera is CameraX's own, which does this work): j0_2.e(pipeline, k0_2.b) unlocks 3A,
 * t0_2.l(pipeline).b(requests, flag) submits the still-capture requests. These are merged library internals with no
 * public member to forward to; the holders are the smallest code that lets the caller compile; never run by the app.
 */
package w

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class k0_2 {
    companion object {
        @JvmField val b = k0_2()
    }
}

class j0_2 {
    companion object {
        @JvmStatic fun e(pipeline: j0_2, behavior: k0_2) {}
    }
}

class t0_2 {
    fun b(requests: Collection<Any?>, flag: Boolean): Deferred<Any?> = CompletableDeferred(requests.toList())

    companion object {
        @JvmStatic fun l(pipeline: t0_2): t0_2 = pipeline
    }
}
