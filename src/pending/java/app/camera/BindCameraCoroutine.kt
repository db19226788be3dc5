/*
 * Runs one of 28 numbered suspend bodies, or a fallback, picked by an integer kind and applied to
 * a single untyped target that each branch casts to the type it needs. The three constructors fix
 * the kind: the controller-and-index form always yields kind 10, the task form yields kind 20, and
 * the general form takes any kind with index 0. An instance is invoked as a suspend function, and
 * its argument is ignored. Most branches return Unit, while a few pass on an awaited value or a
 * result object.
 */
package app.camera

import android.util.Log
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.compose.foundation.MutatePriority
import backend.CameraBackends
import bridge.FutureAwait
import app.overscroll.CaptureController
import events.EventQueue
import executors.DirectExecutors
import frame.CountdownState
import frame.FrameCallback
import frame.FrameClocks
import futures.CombinedFuture
import futures.FutureUtils
import gesture.DragNode
import gesture.IndicationNode
import gesture.ScrollNode
import graph.CameraSessionController
import app.billing.CameraCaptureSessionTask
import integration.CameraJobHolder
import interaction.InteractionCollector
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import logging.CameraLog
import motion.MotionController
import overlay.FocusIndicator
import overlay.OverlayController
import pipe.StreamPair
import pointer.PointerInputNode
import sheet.ChannelDrainTask
import sheet.HoverNode
import sheet.SheetAnimation
import sheet.SheetNode
import surface.SurfaceSource
import tasks.PeriodicTask
import tasks.Refresher
import tasks.TaskRunner
import ticks.TickAction
import usage.IdleCloser

/**
 * Runs one of several coroutine bodies, chosen by [kind], against [target].
 */
class BindCameraCoroutine private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    // Only read by kind 10, as the argument handed to CameraSessionController.remove.
    @JvmField var index: Int
) : suspend (Any?) -> Any? {

    /**
     * The index is stored only for kind 10's remove call.
     */
    constructor(controller: CameraSessionController, index: Int) : this(10, controller, index)

    /**
     * Index is 0 here, so if kind 10 is passed this way, the controller is asked to remove index
     * 0.
     */
    constructor(target: Any?, kind: Int) : this(kind, target, 0)

    constructor(task: CameraCaptureSessionTask) : this(20, task, 0)

    /**
     * A target of the wrong type for the kind throws ClassCastException at the cast. Kinds above
     * 27 or below 0 all reach the else branch.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
            0 -> {
                val androidCameraSession = target as AndroidCameraSession
                // Suspends until the first camera state accepted by this StatePredicate. The use
                // counter is released only after that state arrives, so cancellation while waiting
                // leaves it unreleased.
                androidCameraSession.androidCamera.state.first(StatePredicate(2, null, 0))
                androidCameraSession.useCounter.release()
                Unit
            }
            1 -> {
                val deviceCameraSession = target as DeviceCameraSession
                // Collection suspends until the events flow completes or the coroutine is
                // cancelled.
                deviceCameraSession.events.collect(EventCollector(0, deviceCameraSession))
                Unit
            }
            2 -> {
                (target as CameraRelease).finished.join()
                // The extra two-second wait holds anyone awaiting this coroutine past the moment
                // the release job finishes.
                delay(2000L)
                Unit
            }
            3 -> {
                val camera = target as AndroidCamera
                // Every state other than open closes the camera before returning or throwing. Only
                // the open state hands the camera back in its result.
                when (val state = camera.state.first(StatePredicate(2, null, 2))) {
                    is CameraStateOpen -> CameraResult(camera, null, 2)
                    is CameraStateClosing -> {
                        camera.closeCamera()
                        CameraResult(null, state.errorCode, 1)
                    }
                    is CameraStateClosed -> {
                        camera.closeCamera()
                        CameraResult(null, state.errorCode, 1)
                    }
                    is CameraStateUnopened -> {
                        camera.closeCamera()
                        // An unopened state is treated as impossible here and surfaces as an
                        // exception, after the camera has been closed.
                        throw IllegalStateException("Unexpected CameraState: $state")
                    }
                }
            }
            4 -> {
                CameraSessionWatcher.watch(target as CameraSessionWatcher)
                Unit
            }
            5 -> {
                // Running CameraTask kind 6 inside coroutineScope means this branch returns only
                // once that task and any children it starts have finished.
                coroutineScope(CameraTask(target as CaptureController, null, 6))
                Unit
            }
            6 -> (target as Job).join()
            7 -> {
                // Waits one second, then decides under the lock. If the closer is already closed
                // or still has active users, nothing happens. Otherwise closed is set while the
                // lock is held, so at most one such coroutine goes on to call onIdle, and onIdle
                // runs outside the lock.
                delay(1000L)
                val closer = target as IdleCloser
                synchronized(closer.lock) {
                    if (closer.closed || closer.activeCount != 0) {
                        return Unit
                    }
                    closer.pendingJob = null
                    closer.closed = true
                }
                closer.onIdle()
                Unit
            }
            8 -> {
                val streams = target as StreamPair
                // Either stream may be absent, and a null one is skipped.
                streams.primary?.stop()
                streams.secondary?.stop()
                Unit
            }
            9 -> {
                val backends = target as CameraBackends
                Log.d("CXCP", "CameraBackends#shutdown")
                val activeBackends = backends.activeBackends
                // Presized to the number of active backends, since each one adds exactly one
                // deferred.
                val shutdowns = ArrayList<Deferred<Any?>>(activeBackends.size)
                for (entry in activeBackends.entries) {
                    val backend = entry.value
                    Log.d("CXCP", "Camera2Backend#shutdownAsync")
                    // The background scope is cancelled first, and the shutdown work then runs on
                    // the separate shutdownThreads scope, so it is not cancelled along with the
                    // background scope. With three backends, three deferreds are created.
                    backend.threads.backgroundScope.cancel(null)
                    shutdowns.add(backend.shutdownThreads.scope.async(block = CameraTask(backend, null, 0)))
                }
                // Waits for every backend's shutdown. awaitAll fails as soon as any of them fails.
                shutdowns.awaitAll()
                Unit
            }
            10 -> {
                (target as CameraSessionController).remove(index)
                Unit
            }
            11 -> {
                (target as FocusIndicator).animationState.animateTo(
                    0.0f,
                    spring(stiffness = 400.0f, visibilityThreshold = 0.5f),
                    true
                )
                Unit
            }
            12 -> {
                coroutineScope(OverlayTask(target as OverlayController, null, 13))
                Unit
            }
            13 -> {
                val node = target as PointerInputNode
                // The handler runs with its own scope as receiver and is given the node itself.
                with(node.pointerInputEventHandler) { node.invoke() }
                Unit
            }
            14 -> {
                (target as Flow<*>).collect()
                Unit
            }
            15 -> (target as Deferred<*>).await()
            16 -> {
                MotionController.animate(target as MotionController)
                Unit
            }
            17 -> {
                (target as PeriodicTask).run()
                Unit
            }
            18 -> {
                (target as Refresher).refresh()
                Unit
            }
            19 -> (target as CameraJobHolder).job.join()
            20 -> {
                val cameraCaptureSessionTask = target as CameraCaptureSessionTask
                // Level 3 is the debug priority in android.util.Log.
                if (CameraLog.isLoggable(3, "CXCP")) {
                    Log.d("CXCP", "Closing $cameraCaptureSessionTask")
                }
                val threads = cameraCaptureSessionTask.threads
                // tryClaim lets the executor be closed only by the first caller that wins the
                // claim, however many times this branch runs.
                if (threads.closeOnce.tryClaim()) {
                    threads.executor().close()
                }
                val surfaceManager = cameraCaptureSessionTask.surfaceManager.value
                // The first caller under the lock tears down the setup job, the surface graph and
                // any pending surfaces, and then publishes a new stop signal. Later callers find
                // that signal, log a warning and reuse it, so every caller joins the same
                // deferred.
                val stopSignal = synchronized(surfaceManager.lock) {
                    var signal = surfaceManager.stopSignal
                    if (signal != null) {
                        if (CameraLog.isLoggable(5, "CXCP")) {
                            Log.w("CXCP", "UseCaseSurfaceManager is already stopping!")
                        }
                    } else {
                        surfaceManager.setupJob?.cancel(null)
                        surfaceManager.surfaceGraph.release()
                        surfaceManager.pendingSurfaces = null
                        signal = CompletableDeferred<Unit>()
                        surfaceManager.stopSignal = signal
                        surfaceManager.closeSurfaces()
                    }
                    signal
                }
                stopSignal.join()
                Unit
            }
            21 -> {
                @Suppress("UNCHECKED_CAST")
                val surfaces = target as List<SurfaceSource>
                // Each surface future is wrapped with FutureUtils.nonCancellable before being
                // combined.
                val futures = surfaces.map { FutureUtils.nonCancellable(it.surfaceFuture()) }
                val combined = CombinedFuture(ArrayList(futures), false, DirectExecutors.direct())
                // The branch's value is whatever awaiting the combined future produces.
                FutureAwait.await(combined)
            }
            22 -> {
                val node = target as IndicationNode
                // The three references carry state across emissions for the collector, which also
                // receives the node.
                val firstRef = Ref.ObjectRef<Any?>()
                val secondRef = Ref.ObjectRef<Any?>()
                val thirdRef = Ref.ObjectRef<Any?>()
                node.interactionSource.interactions()
                    .collect(InteractionCollector(firstRef, secondRef, thirdRef, node, 3))
                Unit
            }
            23 -> {
                TaskRunner.run(target as DragNode, null)
                Unit
            }
            24 -> {
                val node = target as ScrollNode
                // Waits for the first update before entering the loop.
                node.updates?.receive()
                // Never completes normally; runs until the coroutine is cancelled.
                while (true) {
                    if (node.overscroll != null) {
                        // The overscroll is updated only after the next frame from the context's
                        // frame clock, and only while an overscroll is present.
                        FrameClocks.clockOf(coroutineContext).awaitFrame(FrameCallback(0, TickAction(11)))
                        node.overscroll?.update()
                    }
                    node.updates?.receive()
                }
            }
            25 -> {
                val node = target as SheetNode
                // When resetOnStart is set, index 1 is selected before the target is read.
                if (node.resetOnStart) {
                    node.sheetState.select(1)
                }
                val state = node.sheetState
                val animationSpec = node.animationSpec
                // A target index of 0 picks the collapsed offset, and any other index picks the
                // expanded one. The result is then passed through coerceOffset.
                val offset = state.coerceOffset(
                    if (state.targetIndex.current() == 0) state.collapsedOffset else state.expandedOffset
                )
                // PreventUserInput priority keeps user-driven mutations from interrupting this
                // animation.
                state.mutex.mutate(
                    MutatePriority.PreventUserInput,
                    SheetAnimation(state, offset, animationSpec, null, 1)
                )
                Unit
            }
            26 -> {
                val node = target as HoverNode
                val interactionRef = Ref.ObjectRef<Any?>()
                // The reference lets the tracker remember an interaction between emissions, and it
                // is given 10 and the node.
                node.interactionSource.interactions().collect(InteractionTracker(interactionRef, 10, node))
                Unit
            }
            27 -> {
                val countdown = target as CountdownState
                // Each call removes at most one second. For example, 3 becomes 2 after a
                // one-second wait, while 0 or less returns at once without delay.
                if (countdown.seconds > 0) {
                    delay(1000L)
                    countdown.seconds = countdown.seconds - 1
                }
                Unit
            }
            else -> coroutineScope(ChannelDrainTask((target as EventQueue).channel, null, 5))
        }
    }
}
