/*
 * Implements one suspend function object whose behaviour is chosen by an integer kind fixed at
 * construction. The kinds cover camera availability producers, camera command dispatch, flow
 * forwarding, gesture and scroll loops, a key-value store's update path, permission and app-update
 * steps in a view model, crash and install telemetry, and a cursor blink loop. Each constructor
 * stores the captured objects in receiver and value, and invoke casts them to the types its branch
 * expects, so a kind paired with the wrong payload fails with ClassCastException. Most branches
 * return Unit, while kinds 6, 14, 15 and 25 return their own results.
 */
package app.camera

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Build
import android.util.Log
import androidx.work.Constraints
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.back.BackCallbackHost
import app.back.MarkCollected
import app.display.StateSource
import app.events.SlotBinding
import app.flowsupport.ActionFlow
import app.flowsupport.OperatorFlow
import app.flowsupport.ProducingFlow
import app.gesture.GestureBlock
import app.gesture.GestureCallbacks
import app.gesture.GestureDispatcher
import app.gesture.PointerInputHost
import app.gesture.TapAction
import app.gesture.TapDetection
import app.inject.InstanceProvider
import app.input.InputLoops
import app.input.InputScope
import app.input.InputSession
import app.navigation.MainViewModel
import app.overlay.CursorBlinker
import app.overlay.OverlayController
import app.overlay.OverlayHost
import app.overlay.OverlayTarget
import app.permissions.PermissionChecker
import app.pointer.CancellationAction
import app.pointer.PointerHost
import app.pointer.PointerScope
import app.preview.PreviewSession
import app.queue.PruningProcessingQueue
import app.runtime.CameraThreads
import app.runtime.MigrationRunner
import app.scroll.GestureSupport
import app.scroll.ScrollAction
import app.scroll.ScrollController
import app.shared.CounterHolder
import app.shared.SharedHolder
import app.state.FrameCallback
import app.state.FrameClocks
import app.state.StateCell
import app.store.DataState
import app.store.DataStoreEngine
import app.store.FinalState
import app.store.MigrationScope
import app.store.ReadFailureState
import app.store.UnexpectedState
import app.store.UninitializedState
import app.store.UpdateMessage
import app.store.WriteAction
import app.telemetry.ConstantAction
import app.crash.CrashReport as CrashTelemetry
import app.ui.ScrollTarget
import app.ui.TapTarget
import app.update.PermissionFlagWriter
import app.update.UpdateOffer
import app.update.UpdateStoreContexts
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import ru.milevik.app.MilevikApplication
import ru.milevik.app.access.SubscriptionSyncWorker
import ru.milevik.app.feature.update.AppUpdateWorker

/**
 * Several unrelated suspend blocks sharing one class; [kind] selects the block that runs.
 * [receiver] and [value] hold what the selected block captured.
 */
class SuspendTask private constructor(
    private val kind: Int,
    private val receiver: Any?,
    private val value: Any?
) : suspend (Any?) -> Any? {

    /**
     * Kind 8: the queue becomes the receiver and the item becomes the value that is handed to the
     * queue's processor.
     */
    constructor(queue: PruningProcessingQueue, item: Any?) : this(8, queue, item)

    /**
     * Leaves value null, so this form only suits kinds whose branches never read value.
     */
    constructor(receiver: Any?, kind: Int) : this(kind, receiver, null)

    /**
     * Arguments come value first, then receiver, then kind, which is a different order from the
     * private constructor.
     */
    constructor(value: Any?, receiver: Any?, kind: Int) : this(kind, receiver, value)

    /**
     * Kind 15: the block is kept in value and the data state in receiver, so invoking calls the
     * block with that state's current value.
     */
    constructor(block: suspend (Any?) -> Any?, data: DataState) : this(15, data, block)

    /**
     * Only branches that need a per-call argument read input: a producer scope, a command, a
     * migration or input scope, a collector, or an item to emit. The other branches work on the
     * captured receiver and value alone.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? {
        when (kind) {
            // Kind 0 registers an availability callback bound to the producer scope. It then
            // suspends until the scope closes, at which point CloseAction runs with the manager,
            // mode 1 and the callback.
            0 -> {
                val holder = receiver as SharedHolder
                val threads = holder.second as CameraThreads
                val scope = input as ProducerScope<*>
                val callback = ScopedAvailabilityCallback(scope)
                val manager = (holder.first as InstanceProvider).get() as CameraManager
                // API 28 and later take an executor for callbacks, while older releases only offer
                // the Handler overload.
                if (Build.VERSION.SDK_INT >= 28) {
                    manager.registerAvailabilityCallback(threads.lazyExecutor.value, callback)
                } else {
                    manager.registerAvailabilityCallback(callback, threads.handler())
                }
                scope.awaitClose(CloseAction(manager, 1, callback))
            }
            // Kind 1 follows kind 0, but it takes the manager and threads from the monitor, uses
            // callbackExecutor, and closes with mode 2.
            1 -> {
                val monitor = receiver as CameraAvailabilityMonitor
                val threads = monitor.threads
                val manager = monitor.manager
                val scope = input as ProducerScope<*>
                val forwarder = AvailabilityForwarder(scope, monitor)
                if (Build.VERSION.SDK_INT >= 28) {
                    manager.registerAvailabilityCallback(threads.callbackExecutor, forwarder)
                } else {
                    manager.registerAvailabilityCallback(forwarder, threads.handler())
                }
                scope.awaitClose(CloseAction(monitor, 2, forwarder))
            }
            // Kind 2 always uses the Handler overload, whatever the API level. It registers the
            // forwarder before reading any ids, so the first emission happens with the callback
            // already live.
            2 -> {
                val scope = input as ProducerScope<*>
                val source = receiver as CameraIdSource
                val forwarder = AvailabilityForwarder(source, scope)
                val manager = source.managerProvider.get() as CameraManager
                manager.registerAvailabilityCallback(forwarder, source.threads.handler())
                // The cache is read under source.lock. When it is null the ids are queried
                // instead, and a null query result emits nothing, leaving the flow to wait for
                // callbacks.
                val cached = synchronized(source.lock) {
                    source.cachedIds
                }
                if (cached != null) {
                    CameraIdSource.emitIds(scope, cached)
                } else {
                    val ids = source.queryIds()
                    if (ids != null) {
                        CameraIdSource.emitIds(scope, ids)
                    }
                }
                scope.awaitClose(CloseAction(manager, 3, forwarder))
            }
            // Kind 3 routes a command to the handler for its subtype. Handler results are
            // discarded and the task returns Unit.
            3 -> {
                val processor = receiver as CommandProcessor
                when (val command = input as CameraCommand) {
                    is SessionCommand -> processor.handleSession(command)
                    is DeviceCommand -> processor.handleDevice(command)
                    is RequestCommand -> processor.handleRequest(command)
                    is ShutdownCommand -> processor.handleShutdown(command)
                }
            }
            // Kind 4 collects the captured flow until it completes, forwarding each element to the
            // state tracker through ForwardingCollector mode 1.
            4 -> {
                (value as Flow<Any?>).collect(ForwardingCollector(1, receiver as CameraStateTracker))
            }
            // Kind 5 collects the source's changes into a fresh list on each call, so nothing
            // gathered carries over between invocations.
            5 -> {
                val items = ArrayList<Any?>()
                val flow = (value as StateSource).changes()
                flow.collect(ListCollector(items, 2, receiver as StateCell))
            }
            6 -> {
                val controller = value as ScrollController
                // atEdge is true when either direction is blocked. At the very top, for example,
                // canScrollBackward is false, so atEdge is true even though forward scrolling
                // still works.
                val atEdge = !controller.canScrollBackward() || !controller.canScrollForward()
                return controller.performScroll(false, ScrollAction(atEdge, controller, null, receiver as ScrollTarget))
            }
            // Kind 7 runs the captured block with the input as its scope and drops the block's
            // result.
            7 -> {
                (receiver as suspend (Any?) -> Any?).invoke(input as CoroutineScope)
            }
            // Kind 8 logs the item under the tag CXCP and then hands it to the queue's processor.
            8 -> {
                Log.d("CXCP", "PruningProcessingQueue: Processing $value")
                ((receiver as PruningProcessingQueue).processor as suspend (Any?) -> Any?).invoke(value)
            }
            9 -> {
                val host = receiver as BackCallbackHost
                // With no callback the task returns before touching onBack. Otherwise
                // progressChannel must be non-null, or the !! throws.
                if (!host.hasCallback()) {
                    return Unit
                }
                val collected = Ref.BooleanRef()
                val onBack = host.onBack
                val progress = host.progressChannel!!
                // onBack receives the channel as a flow wrapped with MarkCollected, which targets
                // the BooleanRef. If onBack returns while that flag is still false, the check
                // throws IllegalStateException.
                onBack.invoke(ActionFlow(progress.consumeAsFlow(), MarkCollected(collected, null, 0)))
                check(collected.element) { "You must collect the progress flow" }
            }
            10 -> {
                // Kind 10 waits 900 ms and closes the current preview session only if the captured
                // flag is still true at that moment; a null session is skipped.
                delay(900L)
                if ((value as AtomicBoolean).get()) {
                    ((receiver as StateCell).value as PreviewSession?)?.close()
                }
            }
            // Kind 11 runs the captured gesture block against the pointer host.
            11 -> {
                GestureSupport.awaitGestures(value as PointerHost, receiver as GestureBlock)
            }
            // Kind 12 detects taps on the pointer scope and reports them to the tap target through
            // TapAction mode 1.
            12 -> {
                TapDetection.detectTaps(value as PointerScope, null, TapAction(receiver as TapTarget, 1))
            }
            // Kind 13 runs the captured migration list within the migration scope passed in.
            13 -> {
                MigrationRunner.run(receiver as List<*>, input as MigrationScope)
            }
            14 -> {
                val update = receiver as UpdateMessage
                val store = value as DataStoreEngine
                // Kind 14 applies a queued update according to the store's current state. A live
                // DataState goes straight to a locked write, and a read failure or uninitialised
                // state is re-read first before the write. A final or unexpected state aborts with
                // an exception.
                when (val state = store.stateHolder.current()) {
                    is DataState -> {
                        return store.coordinator().lock(WriteAction(store, update.callerContext, update.transform, null))
                    }
                    is ReadFailureState, is UninitializedState -> {
                        // Only the state seen when the update was queued may be re-read; anything else fails.
                        if (state !== update.lastState) {
                            throw (state as ReadFailureState).error
                        }
                        // After readAndInit returns, the when falls through to the locked write
                        // below.
                        DataStoreEngine.readAndInit(store)
                    }
                    is FinalState -> throw state.finalError
                    is UnexpectedState -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                return store.coordinator().lock(WriteAction(store, update.callerContext, update.transform, null))
            }
            15 -> {
                return (value as suspend (Any?) -> Any?).invoke((receiver as DataState).value)
            }
            // Kind 16 forwards the incoming update message to the engine's update handler.
            16 -> {
                DataStoreEngine.handleUpdate(receiver as DataStoreEngine, input as UpdateMessage)
            }
            17 -> {
                val holder = receiver as SharedHolder
                // The counter must be positive on entry. Each pass checks the scope is still
                // active, receives one item, hands it to the consumer, then decrements. Starting
                // at 3 with no other changes, three items are consumed and the loop ends when the
                // count reaches 0.
                check(((holder.fourth as CounterHolder).count as AtomicInteger).get() > 0)
                // Drain the channel while other senders are still pending.
                do {
                    (holder.first as CoroutineScope).coroutineContext.ensureActive()
                    val consumer = holder.second as suspend (Any?) -> Any?
                    val item = (holder.third as Channel<Any?>).receive()
                    consumer(item)
                } while (((holder.fourth as CounterHolder).count as AtomicInteger).decrementAndGet() != 0)
            }
            18 -> {
                val checker = receiver as PermissionChecker
                val viewModel = value as MainViewModel
                val store = viewModel.app.updateStore
                // granted is read before the write and allGranted is called again afterwards. If
                // permissions change in between, the stored flag and the gate decision can differ.
                val granted = checker.allGranted()
                // The flag write runs in the context chosen for the store's storage, and the task
                // waits for it to finish before checking the gate.
                withContext(UpdateStoreContexts.contextFor(store.storage), PermissionFlagWriter(granted, null))
                if (!checker.allGranted()) {
                    // A blocked gate records one event with fixed properties and returns without
                    // finishing setup.
                    viewModel.app.analytics.track(
                        "permission_gate_blocked",
                        mapOf("action_id" to "complete_setup", "reason_code" to "permission_missing")
                    )
                    return Unit
                }
                viewModel.app.analytics.track("permissions_completed")
                viewModel.finishSetup()
            }
            19 -> {
                val versionCode = (receiver as UpdateOffer).versionCode
                val viewModel = value as MainViewModel
                val record = viewModel.app.updateStore.latestDownload()
                // A finished download of exactly the offered version is installed without
                // downloading again. Any other record, or no record, starts a fresh download.
                if (record != null && record.versionCode == versionCode) {
                    viewModel.installDownloaded(record)
                } else {
                    // Progress is reset to null and the target version is remembered before the
                    // worker is queued.
                    viewModel.downloadProgress.publish(null)
                    viewModel.pendingVersionCode = versionCode
                    // The worker only runs while the network is connected and storage is not low.
                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresStorageNotLow(true)
                        .build()
                    val request = OneTimeWorkRequest.Builder(AppUpdateWorker::class.java)
                        .setConstraints(constraints)
                        .build()
                    // Every update download is queued under the single name
                    // "milevik-update-download".
                    ra.q_2.L(viewModel.app).o("milevik-update-download", request)
                }
            }
            20 -> {
                (receiver as ProducingFlow).produceInto(input as ProducerScope<*>)
            }
            21 -> {
                (receiver as OperatorFlow).collectInto(input as FlowCollector<*>)
            }
            22 -> {
                (receiver as FlowCollector<Any?>).emit(input)
            }
            23 -> {
                val app = receiver as MilevikApplication
                val prefs = app.getSharedPreferences("milevik_crash_telemetry", Context.MODE_PRIVATE)
                // A report is only read while a pending_reason entry exists. The reason is fetched
                // in a separate lookup, and both must be non-null before anything is sent.
                val report = if (!prefs.contains("pending_reason")) null else CrashTelemetry.read(prefs)
                val reason = app.getSharedPreferences("milevik_crash_telemetry", Context.MODE_PRIVATE)
                    .getString("pending_reason", null)
                if (report != null && reason != null) {
                    // runCatching keeps a failing analytics call from aborting this step. On
                    // failure pending_reason stays stored, so a later invocation finds the report
                    // again.
                    runCatching {
                        app.analytics.track("app_crash", report.toProperties(reason), report.errorMessage, report.errorType)
                    }.onSuccess {
                        val telemetry = app.getSharedPreferences("milevik_crash_telemetry", Context.MODE_PRIVATE)
                        // commit writes synchronously, so the removal is persisted before the
                        // report-clearing check below.
                        telemetry.edit().remove("pending_reason").commit()
                        // The stored report is kept while report_pending is true. When that key is
                        // absent, the presence of report_occurred_at serves as its default.
                        if (!telemetry.getBoolean("report_pending", telemetry.contains("report_occurred_at"))) {
                            CrashTelemetry.clear(telemetry)
                        }
                    }
                }
                val record = app.updateStore.latestDownload()
                // Nothing more happens without a stored download or when its versionCode exceeds
                // 86. Otherwise the install is reported, the file is deleted and the store is
                // cleared, so a later run finds no record.
                if (record == null || record.versionCode > 86) {
                    return Unit
                }
                app.analytics.track("update_installed", mapOf("app_version" to record.versionName))
                File(record.filePath).delete()
                app.updateStore.clear()
            }
            24 -> {
                // Kind 24 awaits gestures on the pointer-input host and routes them to the
                // callbacks through GestureDispatcher mode 9.
                GestureSupport.awaitGestures(value as PointerInputHost, GestureDispatcher(9, receiver as GestureCallbacks))
            }
            // The subscription sync body moved to ru/milevik/app/access/SubscriptionSyncBody.kt (issue 5).
            25 -> return ru.milevik.app.access.SubscriptionSyncBody(receiver).invoke()
            26 -> {
                // Kind 26 waits for one frame from the context's frame clock before reading
                // visibility. A null visibility flow leaves nothing to collect, so the task
                // returns straight away.
                FrameClocks.forContext(coroutineContext).awaitFrame(FrameCallback(0, ConstantAction(11)))
                val visibility = (value as OverlayController).visibility()
                if (visibility != null) {
                    visibility.collect(ForwardingCollector(4, receiver as OverlayTarget))
                }
            }
            27 -> {
                val blinker = receiver as CursorBlinker
                (value as Job?)?.cancelAndJoin()
                try {
                    blinker.alpha.set(1.0f)
                    // When blinking is disabled the cursor stays fully visible until the job is
                    // cancelled.
                    if (!blinker.enabled) {
                        awaitCancellation()
                    }
                    // Each blink cycle lasts 1000 ms: 500 ms hidden after the first delay, then
                    // 500 ms visible.
                    while (true) {
                        delay(500L)
                        blinker.alpha.set(0.0f)
                        delay(500L)
                        blinker.alpha.set(1.0f)
                    }
                } finally {
                    // Cancellation of the job, whether from the wait or the loop, always leaves
                    // alpha at 0 and hides the cursor.
                    blinker.alpha.set(0.0f)
                }
            }
            28 -> {
                // Kind 28 runs the input loop for the overlay host and focus target until that
                // loop ends.
                InputLoops.runLoop(value as OverlayHost, receiver as FocusTarget)
            }
            else -> {
                // Any kind outside 0 to 28 binds the session's event slot and then suspends
                // without ever resuming the continuation. It ends only by cancellation, which runs
                // CancellationAction with the scope, mode 5 and the session.
                val scope = input as InputScope
                val session = receiver as InputSession
                suspendCancellableCoroutine<Nothing> { continuation ->
                    val slot = session.eventSlot
                    val dispatcher = slot.dispatcher
                    // The dispatcher is activated before the new binding is stored in the slot.
                    dispatcher.activate()
                    slot.current.set(SlotBinding(slot, dispatcher))
                    continuation.invokeOnCancellation(CancellationAction(scope, 5, session))
                }
            }
        }
        return Unit
    }
}
