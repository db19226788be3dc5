/*
 * Runs one of 29 numbered suspend blocks, or a fallback block, each picked by stateId, as a single
 * suspend (Any?) -> Any? function object. The secondary constructors fix stateId for the branches
 * whose argument types they accept. Every branch casts firstArg, secondArg and, for some branches,
 * the invoke argument to the types it needs, so a mismatched pairing fails with a cast error
 * inside invoke. The invoke argument serves as a CoroutineScope, a String key or a producer,
 * depending on the branch.
 */
package app.camera.coroutine

import android.util.Log
import android.view.View
import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.monotonicFrameClock
import androidx.work.ListenableWorker
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import ru.milevik.app.MilevikApplication
import ru.milevik.app.R
import ru.milevik.app.analytics.AnalyticsFlushWorker
import ru.milevik.core.data.db.MilevikDatabase
import app.camera.coroutine.a2_2
import app.camera.coroutine.r1_2
import settings.SettingsRepository

/**
 * Suspend blocks selected by [stateId]. [firstArg] and [secondArg] hold the values a block works on;
 * blocks that take a receiver get it as the [invoke] argument.
 */
class StateMachineCoroutine(
    var firstArg: Any?,
    val secondArg: Any?,
    val stateId: Int,
) : suspend (Any?) -> Any? {

    /**
     * Fixes stateId 5 with the classifier in firstArg and the block in secondArg.
     */
    constructor(classifier: TextClassifier?, block: suspend (TextClassifier) -> Any?) : this(classifier, block, 5)

    /**
     * Leaves firstArg null, so it suits only branches that read just secondArg and the input, such
     * as 2, 3, 7, 9, 10, 17 or 20.
     */
    constructor(secondArg: Any?, stateId: Int) : this(null, secondArg, stateId)

    /**
     * Fixes stateId 12 with the camera object in firstArg and the request list in secondArg.
     */
    constructor(camera: w.t0_2, requests: List<*>) : this(camera, requests, 12)

    /**
     * Fixes stateId 15, which awaits nothing itself and hands the block's Deferred to the given
     * CompletableDeferred.
     */
    constructor(block: suspend () -> Any?, result: CompletableDeferred<*>) : this(block, result, 15)

    /**
     * Fixes stateId 24, which calls the block with the value.
     */
    constructor(block: suspend (x9.m_2) -> Any?, value: x9.m_2) : this(block, value, 24)

    /**
     * Branches ending in Unit return Unit; branches 5, 7, 10, 12, 13, 14, 22, 23 and 24 return
     * what their last call yields.
     */
    override suspend fun invoke(input: Any?): Any? {
        return when (stateId) {
            0 -> {
                val flow = firstArg as SharedFlow<*>
                // Collecting a SharedFlow never completes normally, so this branch only ends by
                // cancellation or by an exception from the collector.
                flow.collect(a0.c1_2(5, secondArg as a2_2))
            }
            1 -> {
                val recomposer = firstArg as Recomposer
                val view = secondArg as View
                try {
                    recomposer.join()
                } finally {
                    // The finally block clears the tag even when join is cancelled, and the
                    // identity check leaves the tag alone if the view now holds a different
                    // recomposer.
                    if (view.getTag(R.id.androidx_compose_ui_view_composition_context) === recomposer) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                }
                Unit
            }
            2 -> {
                val scope = input as CoroutineScope
                val popup = secondArg as s5.y_2
                // The loop re-checks isActive once per frame, so it stops within one frame after
                // the scope is cancelled.
                while (scope.isActive) {
                    if (coroutineContext[r1_2.X] != null) {
                        throw ClassCastException()
                    }
                    // Suspends until the next frame, which paces the position check to the frame
                    // rate.
                    coroutineContext.monotonicFrameClock.withFrameNanos(s5.c_2.c0)
                    // Updates the position when the owner view has moved on screen.
                    val location = popup.E0
                    // While the popup is detached, its stored coordinates are left untouched and
                    // no update is made.
                    if (!popup.isAttachedToWindow) {
                        continue
                    }
                    // The old values must be saved first because getLocationOnScreen overwrites
                    // the same array; for example, (100, 200) moving to (100, 240) triggers p().
                    val previousX = location[0]
                    val previousY = location[1]
                    popup.o0.getLocationOnScreen(location)
                    if (previousX != location[0] || previousY != location[1]) {
                        popup.p()
                    }
                }
                Unit
            }
            // The analytics flush body moved to ru/milevik/app/analytics/AnalyticsFlushBody.kt (issue 5).
            3 -> ru.milevik.app.analytics.AnalyticsFlushBody(secondArg).invoke()
            4 -> {
                val torchControl = (secondArg as u.e_2).c
                (firstArg as List<Job>).joinAll()
                if (ac.e_2.Z(3, "CXCP")) {
                    Log.d("CXCP", "Re-enable Torch to correct the Torch state")
                }
                // Each call is joined before the next, so the call with 2 starts only after the
                // call with 0 has completed.
                w.u1_2.c(torchControl, 0, 6).join()
                w.u1_2.c(torchControl, 2, 6).join()
                if (ac.e_2.Z(3, "CXCP")) {
                    Log.d("CXCP", "Re-enable Torch to correct the Torch state, done")
                }
                Unit
            }
            5 -> {
                val classifier = firstArg as TextClassifier?
                classifier?.let { (secondArg as suspend (TextClassifier) -> Any?)(it) }
            }
            6 -> {
                val database = firstArg as MilevikDatabase
                val keys = secondArg as Array<String>
                // The call result is not used; the branch always returns Unit.
                database.connectionManager.f.B(false, a0.j0_2(database, keys, null, 29))
                Unit
            }
            7 -> {
                val scope = input as CoroutineScope
                // Rejects any scope whose context has no element under v9.z_2.Y before the action
                // runs, so the action only runs inside such a context.
                if (scope.coroutineContext[v9.z_2.Y] == null) {
                    throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
                }
                val action = secondArg as suspend () -> Any?
                action()
            }
            8 -> {
                val block = secondArg as () -> Unit
                // The finally block makes the block run even when the call on firstArg throws.
                try {
                    v9.l0_2.b(firstArg as v9.l0_2)
                } finally {
                    block()
                }
                Unit
            }
            9 -> {
                // The 1000 ms wait happens first, so cancelling the coroutine within that second
                // skips both the log and the value sent to secondArg.
                delay(1000L)
                qa.t_2.e()
                    .a(
                        va.l_2.a,
                        "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms",
                    )
                (secondArg as ne.u_2).f(va.b_2(7))
                Unit
            }
            10 -> {
                // The input string is the key read from the repository's storage, and the read
                // result is the branch result.
                val packageOrId = input as String
                (secondArg as SettingsRepository).storage.read(packageOrId)
            }
            11 -> {
                val request = firstArg as w.m1_2
                // Waits for the request's Z job to finish before passing the request on.
                request.Z.join()
                (secondArg as w.j0_2).f.b(request)
                Unit
            }
            12 -> {
                val list = secondArg as List<*>
                w.t0_2.l(firstArg as w.t0_2).e(list).await()
            }
            13 -> {
                val query = secondArg as w.h_2
                val checker = (firstArg as za.s_2).Z as z.x_2
                val sessionConfig = query.a
                // The lock guards only the state check and the lookup; the query below runs after
                // the lock is released, and a true d flag fails with IllegalStateException.
                val querier = synchronized(checker.c) {
                    check(!checker.d)
                    (checker.a.w.get() as e0.a_2).d
                }
                // A null querier fails here with IllegalArgumentException.
                val result = requireNotNull(querier).a(sessionConfig) as z.f0_2
                val status = result.a
                if (ac.e_2.Z(3, "CXCP")) {
                    // The stream description is built only when debug logging is enabled.
                    val streams = query.a.b.map { stream ->
                        stream.a.map { output ->
                            "size=" + output.a + ", format=" + z.m1_2.b(output.b) + ", dynamicRangeProfile" + output.e
                        }
                    }
                    Log.d(
                        "CXCP",
                        "FeatureCombinationQueryImpl#isSupported: result = " +
                            (if (status == 1) "SUPPORTED" else if (status == 2) "UNSUPPORTED" else "UNKNOWN") +
                            " for sessionParameters = " + query.a.g + " and streams = " + streams,
                    )
                }
                result.a == 1
            }
            14 -> {
                val control = secondArg as w.o1_2
                if (ac.e_2.Z(3, "CXCP")) {
                    Log.d("CXCP", "StillCaptureRequestControl: Waiting for deferred list from $control")
                }
                // awaitAll keeps the list order and fails as soon as any deferred fails.
                val results = (firstArg as List<Deferred<Any?>>).awaitAll()
                if (ac.e_2.Z(3, "CXCP")) {
                    Log.d("CXCP", "StillCaptureRequestControl: Waiting for deferred list from $control done")
                }
                results
            }
            15 -> {
                val block = firstArg as suspend () -> Deferred<Any?>
                v9.u_2.c0(block(), secondArg as CompletableDeferred<Any?>)
                Unit
            }
            16 -> {
                val results = (firstArg as w.e2_2).invoke() as Iterable<*>
                val targets = secondArg as ArrayList<*>
                // Pairs results with targets by position, so targets needs at least as many
                // entries as there are results; for example, 3 results with 2 targets fails at
                // index 2.
                results.forEachIndexed { index, deferred ->
                    v9.u_2.c0(deferred as Deferred<Any?>, targets[index] as CompletableDeferred<Any?>)
                }
                Unit
            }
            17 -> {
                val producer = input as ne.v_2
                val tracker = secondArg as wa.b_2
                val listener = wa.a_2(tracker, producer)
                val constraintTracker = tracker.a
                synchronized(constraintTracker.c) {
                    // add returns false for a listener already present, which skips initialisation
                    // and the initial callback.
                    if ((constraintTracker.d as LinkedHashSet<Any?>).add(listener)) {
                        // Only the first listener reads and logs the initial state and calls e();
                        // later listeners just receive the stored state.
                        if ((constraintTracker.d as LinkedHashSet<Any?>).size == 1) {
                            constraintTracker.e = constraintTracker.c()
                            qa.t_2.e()
                                .a(
                                    xa.e_2.a,
                                    constraintTracker.javaClass.simpleName + ": initial state = " + constraintTracker.e,
                                )
                            constraintTracker.e()
                        }
                        listener.a(constraintTracker.e)
                    }
                }
                // Runs after the listener is registered and has received the current state.
                p0.q_2.h(producer, ab.d_2(tracker, 11, listener))
                Unit
            }
            18 -> {
                (firstArg as a2.j).b(secondArg as a2.f_2)
                Unit
            }
            19 -> {
                (firstArg as a2.j).b(secondArg as a2.g_2)
                Unit
            }
            20 -> {
                val scope = input as CoroutineScope
                val owner = secondArg as x2.a_2
                owner.n0.a().collect(a0.n0(owner, 9, scope))
                Unit
            }
            21 -> {
                val animatable = (firstArg as b4.a_2).c as Animatable<Float, *>
                // Suspends until the animation to 0f ends, or until it is interrupted or
                // cancelled.
                animatable.animateTo(0f, secondArg as AnimationSpec<Float>)
                Unit
            }
            22 -> {
                val block = firstArg as suspend (x9.y_2) -> Any?
                block(secondArg as x9.y_2)
            }
            23 -> {
                val block = firstArg as suspend (Any?) -> Any?
                block((secondArg as Ref.ObjectRef<Any?>).element)
            }
            24 -> {
                val block = firstArg as suspend (x9.m_2) -> Any?
                block(secondArg as x9.m_2)
            }
            25 -> {
                val isFinished = firstArg as b3.j1_2
                val counter = secondArg as b3.r1_2
                // The flag is checked before each delay, so a flag set at 3.5 s yields 4
                // increments, because the increment after the fourth delay comes before the next
                // check.
                while (!(isFinished.value as Boolean)) {
                    delay(1000L)
                    counter.h(counter.g() + 1L)
                }
                Unit
            }
            26 -> {
                (firstArg as a2.i_2).a().collect(y2.p_2(secondArg as p3.q_2, 0))
                Unit
            }
            27 -> {
                val state = firstArg as y2.k_2
                val animationSpec = secondArg as v1.u0
                val selection = state.a
                // With selection 0 this compares the current value against d, with selection 1
                // against e, and any other selection always animates.
                if ((selection.e() != 0 || y2.k_2.j((state.f.e.value as Number).toFloat()) != y2.k_2.j(state.d)) &&
                    (selection.e() != 1 || y2.k_2.j((state.f.e.value as Number).toFloat()) != y2.k_2.j(state.e))
                ) {
                    // Only selection 0 targets d; every other selection targets e.
                    val target = if (selection.e() == 0) state.h(state.d) else state.h(state.e)
                    val mutex = state.g
                    // Suspends until the block run under the mutex with PreventUserInput has
                    // finished.
                    coroutineScope(
                        cg.k_2(
                            x1.e1_2.PreventUserInput,
                            mutex,
                            y2.i_2(state, target, animationSpec, null, 0),
                            null,
                        ) as suspend CoroutineScope.() -> Any?,
                    )
                }
                Unit
            }
            28 -> {
                val target = firstArg as y2.c1_2
                val bounds = secondArg as y2.z0_2
                target.a = bounds.a
                target.b = bounds.b
                // c takes bounds.d and d takes bounds.c, and b() runs only after all four fields
                // are set.
                target.c = bounds.d
                target.d = bounds.c
                target.b()
                Unit
            }
            else -> {
                (firstArg as y2.c1_2).a(secondArg as a2.h_2)
                Unit
            }
        }
    }
}
