/*
 * Bundles many unrelated suspend operations into one function object: an integer stateKind picks
 * the operation and up to four untyped slots carry its inputs. Each secondary constructor fixes
 * which slots are filled and which kind runs. invoke dispatches on stateKind to a private method
 * that casts the slots to the types it expects, so the slot layout a constructor builds must match
 * the kind it selects or the casts throw. The kinds cover camera opening, worker foreground
 * updates, mutex-guarded blocks, news video export, riddle picking, the update worker, flow
 * sharing, table observation, audio import, capture submission and input processing. Only
 * launchSharing builds further instances, one per sharing command.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.camera

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.lifecycle.k0_2
import androidx.lifecycle.p_2
import androidx.lifecycle.v_2
import androidx.lifecycle.x_2
import app.AudioImporter
import app.SequenceBuilder
import app.WorkSpecInfo
import camera.CameraIdFormat
import capture.CaptureConfig
import capture.CaptureController
import capture.CaptureError
import capture.CaptureOptions
import capture.RequestPipeline
import capture.StillCaptureRunner
import collections.ImmutableLists
import collections.ImmutableSets
import collections.ListBuilder
import data.AudioFormats
import data.DeleteRecordBlock
import data.SavedSound
import database.Transactions
import database.WriterBlock
import domain.AlarmStage
import domain.SoundCategory
import effects.FramePresentation
import effects.OverlayEffect
import export.CompositionBuilder
import export.EditedItem
import export.EditedItemBuilder
import export.EffectSet
import export.ExportRequestBuilder
import export.ItemSequence
import export.VideoExportBuilder
import export.VideoExporter
import flows.SnapshotValues
import futures.FutureAwaits
import futures.WorkerFutures
import geometry.IntBounds
import geometry.RectConversions
import gestures.GestureConfig
import gestures.GestureState
import graph.GraphSession
import history.HistoryCleaner
import input.InputRequest
import input.InputSessionRunner
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.NO_VALUE
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import lambdas.FrameStep
import lambdas.TableChangeEmitter
import locking.LockAcquisition
import mapping.TextMappers
import media.CompositorDefaults
import media.MediaEffect
import media.MediaItemRef
import media.MimeTypeRules
import motion.MotionClip
import motion.MotionLocks
import motion.MotionSpec
import motion.MotionSpecs
import motion.MotionValue
import motion.ScalePredicate
import motion.ScrollTracker
import motion.SelectionAnimator
import motion.SelectionJump
import news.NewsExportCancellation
import news.NewsExportListener
import news.NewsFrameOverlay
import news.NewsVideoRenderer
import requests.ActiveRequest
import riddle.Riddle
import ru.milevik.app.MilevikApplication
import ru.milevik.app.R
import ru.milevik.app.feature.update.AppUpdateWorker
import scale.ScaleReader
import scrollcapture.ScrollCaptureHandler
import selection.ProgressUpdate
import selection.SelectionTarget
import sharing.WhileSubscribedCommands
import state.CounterState
import state.FrameClocks
import state.RecomposeLoop
import state.RecomposeStep
import state.StateBlocks
import state.StateHolder
import support.FutureAdapters
import support.RepeatingBlock
import support.RoomStore
import support.SharedOps
import support.TableObserver
import support.TransactionContextElement
import text.TextClassifierSession
import ui.DeferredBlock
import ui.DurationScaleHolder
import ui.FrameScaleKey
import ui.PointerScope
import ui.RecomposerObserver
import update.UpdateCancelled
import app.update.UpdateEvents
import update.UpdateFailed
import update.UpdateFailureKind
import update.UpdateGate
import update.UpdateLease
import util.Guards
import work.BackgroundWorker
import work.FailureClassifier
import work.ForegroundDetails
import work.WorkLogger
import work.WorkOutcome
import work.WorkOutcomeFailure
import work.WorkOutcomeRetry
import work.WorkOutcomeSuccess
import workupdate.ExecutorTask
import workupdate.ForegroundLog
import workupdate.ForegroundNotifier
import workupdate.ForegroundUpdate

/**
 * The four slots hold whatever inputs the selected kind needs, and their meaning changes with
 * stateKind. Any stateKind outside 0..25 falls through to processInputRequests.
 */
class MultiStateContinuation(
    private var firstArg: Any?,
    private var secondArg: Any?,
    private var thirdArg: Any?,
    private var fourthArg: Any?,
    private val stateKind: Int,
) : suspend (Any?) -> Any? {

    /**
     * Stores the runner in the third slot and the block in the fourth, the layout runExclusive
     * reads for kind 4.
     */
    constructor(runner: LockedRunner, block: suspend CoroutineScope.() -> Unit) :
        this(null, null, runner, block, 4)

    /**
     * Generic form that leaves only the first slot null; the caller supplies the kind, so the
     * caller must match the slots to it.
     */
    constructor(secondArg: Any?, thirdArg: Any?, fourthArg: Any?, stateKind: Int) :
        this(null, secondArg, thirdArg, fourthArg, stateKind)

    constructor(thirdArg: Any?, fourthArg: Any?, stateKind: Int) :
        this(null, null, thirdArg, fourthArg, stateKind)

    constructor(fourthArg: Any?, stateKind: Int) :
        this(null, null, null, fourthArg, stateKind)

    /**
     * The application goes into secondArg and the category into thirdArg, the reverse of the
     * parameter order, which is what pickRiddle casts for kind 6.
     */
    constructor(riddles: List<*>, category: String, application: MilevikApplication, selection: StateHolder<*>) :
        this(riddles, application, category, selection, 6)

    /**
     * Kind 9 layout with no SharingStarted. launchSharing creates one of these for every command
     * it receives.
     */
    constructor(upstream: Flow<Any?>, shared: MutableSharedFlow<Any?>, initialValue: Any?) :
        this(null, upstream, shared, initialValue, 9)

    /**
     * Kind 10 layout. launchSharing reads the strategy from the first slot to choose how upstream
     * is collected.
     */
    constructor(started: SharingStarted, upstream: Flow<Any?>, shared: MutableSharedFlow<Any?>, initialValue: Any?) :
        this(started, upstream, shared, initialValue, 10)

    /**
     * Kind 21 layout. The fourth slot stays null because submitCaptureRequests reads only the
     * first three.
     */
    constructor(pipeline: RequestPipeline, deferredResults: ArrayList<*>, requests: ArrayList<*>) :
        this(pipeline, deferredResults, requests, null, 21)

    /**
     * Kind 15 layout. The session and block sit in slots three and four, where classifyText reads
     * them.
     */
    constructor(session: TextClassifierSession, block: suspend (Any?) -> Any?) :
        this(null, null, session, block, 15)

    /**
     * Kind 22 layout. All four slots are filled and passed in order to the still-capture
     * submitter.
     */
    constructor(controller: CaptureController, settings: Map<*, *>, config: CaptureConfig, options: CaptureOptions) :
        this(controller, settings, config, options, 22)

    /**
     * Kind 12 layout. The selector's result becomes the value handed to the block, and the
     * AtomicReference is shared by every call that competes for the latest slot.
     */
    constructor(
        selector: (CoroutineScope) -> Any?,
        latest: AtomicReference<ActiveRequest?>,
        block: suspend (Any?) -> Any?,
    ) : this(null, selector, latest, block, 12)

    /**
     * The single argument is interpreted per kind. Kinds 3, 4, 8, 12, 17 and 18 cast it to
     * CoroutineScope, 9 to SharingCommand, 13 to PointerScope and 19 to FlowCollector, and the
     * default branch also casts it to CoroutineScope. All other kinds ignore it.
     */
    override suspend fun invoke(scope: Any?): Any? = when (stateKind) {
        0 -> openCamera()
        1 -> updateForegroundInfo()
        2 -> runLocked()
        3 -> repeatOnState(scope as CoroutineScope)
        4 -> runExclusive(scope as CoroutineScope)
        5 -> renderNewsVideo()
        6 -> pickRiddle()
        7 -> runUpdateWorker()
        8 -> animateSelection(scope as CoroutineScope)
        // Receives each command that launchSharing's collectLatest forwards to a fresh kind 9
        // instance.
        9 -> handleSharingCommand(scope as SharingCommand)
        10 -> launchSharing()
        11 -> deleteRecords()
        12 -> runLatest(scope as CoroutineScope)
        13 -> trackPointer(scope as PointerScope)
        14 -> runRecomposer()
        15 -> classifyText()
        16 -> syncAnimatedValue()
        17 -> runFrameLoop(scope as CoroutineScope)
        18 -> resumeInTransaction(scope as CoroutineScope)
        19 -> observeTables(scope as FlowCollector<Any?>)
        20 -> importAudio()
        21 -> submitCaptureRequests()
        22 -> submitStillCapture()
        23 -> startStillCapture()
        24 -> reportStageFailure()
        25 -> captureScrollRegion()
        else -> processInputRequests(scope as CoroutineScope)
    }

    /**
     * Both failure paths return CameraOpenResult(null, null): one when the opener yields no camera
     * and one when the camera's first accepted state is not the opened state. A caller must
     * therefore check the device for null rather than expect an exception.
     */
    private suspend fun openCamera(): Any? {
        val cameraId = thirdArg as String
        val opener = secondArg as CameraOpener
        val attempt = opener.openCamera(cameraId, fourthArg as CameraOpenConfig, CameraOpenCallbacks(0)) as CameraOpenAttempt
        val camera = attempt.camera
        if (camera == null) {
            Log.e("CXCP", "Failed to open " + CameraIdFormat.describe(cameraId) + "!")
            return CameraOpenResult(null, null)
        }
        // Suspends until the camera's state flow emits a value the predicate accepts, and inspects
        // only that first value.
        val state = camera.state.first(FlowPredicates(2, null, 3)) as CameraState
        return if (state is CameraStateOpened) {
            Log.i("CXCP", CameraIdFormat.describe(cameraId) + " opened successfully.")
            CameraOpenResult(state.device, camera)
        } else {
            Log.e("CXCP", "Failed to open " + CameraIdFormat.describe(cameraId) + "!")
            CameraOpenResult(null, null)
        }
    }

    /**
     * Waits for the worker's foreground info. A null answer becomes an IllegalStateException that
     * names the worker class. Otherwise the method queues a ForegroundUpdate on the notifier's
     * serial executor and suspends until the resulting future completes, returning that future's
     * result.
     */
    private suspend fun updateForegroundInfo(): Any? {
        val workerClassName = (secondArg as WorkSpecInfo).workerClassName
        val worker = firstArg as BackgroundWorker
        val foregroundInfo = WorkerFutures.await(worker.foregroundInfoAsync(), worker) as ForegroundDetails?
            ?: throw IllegalStateException(
                "Worker was marked important ($workerClassName) but did not provide ForegroundInfo"
            )
        WorkLogger.get().debug(ForegroundLog.TAG, "Updating notification for $workerClassName")
        val notifier = thirdArg as ForegroundNotifier
        val context = fourthArg as Context
        val id = worker.workerParams.id
        val executor = notifier.taskExecutor.serialExecutor
        val task = ForegroundUpdate(notifier, id, foregroundInfo, context, 0)
        val future = FutureAdapters.launch(ExecutorTask(executor, 12, task))
        return FutureAwaits.await(future)
    }

    /**
     * The mutex stays held for the whole child scope and is released in finally. A block that
     * throws or is cancelled therefore cannot leave the lock taken.
     */
    private suspend fun runLocked(): Any? {
        val mutex = thirdArg as Mutex
        val block = fourthArg as RepeatingBlock
        mutex.lock()
        try {
            coroutineScope(ScopedBlock(block, null, 7))
        } finally {
            mutex.unlock()
        }
        return Unit
    }

    /**
     * Runs the block built from the lifecycle, the state, the caller's scope and the repeating
     * block on Dispatchers.Main.immediate. The method returns only after that block ends.
     */
    private suspend fun repeatOnState(scope: CoroutineScope): Any? {
        val lifecycle = secondArg as x_2
        val state = thirdArg as p_2
        val block = fourthArg as RepeatingBlock
        withContext(Dispatchers.Main.immediate, k0_2(lifecycle, state, scope, block, null, 0))
        return Unit
    }

    /**
     * Checks for cancellation first, so a scope that is already cancelled fails before it ever
     * queues on the mutex.
     */
    private suspend fun runExclusive(scope: CoroutineScope): Any? {
        scope.coroutineContext.ensureActive()
        val mutex = (thirdArg as LockedRunner).mutex as Mutex
        val block = fourthArg as suspend CoroutineScope.() -> Unit
        // Acquires the lock and always resumes through the dispatcher.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            if (LockAcquisition.startCoroutineUninterceptedOrReturn(mutex, continuation) !== COROUTINE_SUSPENDED) {
                continuation.intercepted().resume(Unit)
            }
            COROUTINE_SUSPENDED
        }
        // Runs the block as a child scope and unlocks in finally, so the lock is released on
        // success, failure and cancellation alike.
        try {
            coroutineScope(block)
        } finally {
            mutex.unlock()
        }
        return Unit
    }

    /**
     * Validates the inputs and builds a composition of three items: the intro clip, the recording
     * with a 1080x1920 presentation and a frame overlay, and the outro clip. It then suspends
     * while an exporter writes a uniquely named mp4. The export listener receives the
     * continuation, and the cancellation handler receives the exporter. Both share the finished
     * flag with the start-failure path, and the bitmap, the recording and the output file are
     * passed to each of them.
     */
    private suspend fun renderNewsVideo(): Any? {
        val timeline = thirdArg as List<*>
        val recording = secondArg as File
        val renderer = fourthArg as NewsVideoRenderer
        val context = renderer.context
        // A missing recording or a zero-byte recording fails here with IllegalArgumentException
        // before any output is created.
        require(recording.isFile && recording.length() > 0L) { "Recording file is empty" }
        require(timeline.isNotEmpty()) { "Sentence timeline is empty" }
        val outputDir = File(context.filesDir, "milevik_news/finished")
        outputDir.mkdirs()
        val output = File(outputDir, "milevik-news-" + UUID.randomUUID() + ".mp4")
        val canonicalPath = output.canonicalPath
        // Comparing canonical paths keeps the output inside the finished directory. The appended
        // separator stops a sibling directory whose name merely begins with "finished" from
        // passing the prefix test.
        check(canonicalPath.startsWith(outputDir.canonicalPath + File.separator))
        val intro = NewsVideoRenderer.editedItem(renderer, NewsVideoRenderer.rawResourceUri(renderer, R.raw.milevik_news_intro))
        val outro = NewsVideoRenderer.editedItem(renderer, NewsVideoRenderer.rawResourceUri(renderer, R.raw.milevik_news_end))
        val options = BitmapFactory.Options()
        // Disables density scaling, so the frame bitmap is decoded at the resource's own pixel
        // size.
        options.inScaled = false
        // decodeResource returns null when the image cannot be decoded, and requireNotNull turns
        // that into an exception.
        val bitmap = requireNotNull(
            BitmapFactory.decodeResource(context.resources, R.drawable.milevik_news_frame, options)
        )
        val overlay = NewsFrameOverlay(bitmap, timeline)
        val presentation = FramePresentation.create(1080, 1920, 1)
        val videoEffects = listOf<MediaEffect>(presentation, OverlayEffect(listOf(overlay)))
        // The audio effect list is empty, so only the video effects apply to the recording.
        val effects = EffectSet(emptyList<Any>(), videoEffects)
        val recordingBuilder = EditedItemBuilder(MediaItemRef.fromUri(Uri.fromFile(recording)))
        recordingBuilder.effects = effects
        val items = listOf(intro, EditedItem(recordingBuilder), outro)
        // Audio and video tracks.
        val trackTypes = ImmutableSets.construct(arrayOf<Any>(1, 2), 2)
        val sequenceBuilder = SequenceBuilder(trackTypes)
        (sequenceBuilder.items as ListBuilder).addAll(items)
        val sequences = listOf(ItemSequence(sequenceBuilder))
        val compositionBuilder = CompositionBuilder()
        // sequences holds exactly one sequence, so this argument check passes for the composition
        // built here.
        Guards.checkArgument(
            "The composition must contain at least one EditedMediaItemSequence.",
            sequences.isNotEmpty()
        )
        compositionBuilder.sequences = ImmutableLists.copyOf(sequences)
        compositionBuilder.compositorSettings = CompositorDefaults.DEFAULT
        compositionBuilder.effects = EffectSet.EMPTY
        val composition = compositionBuilder.build()
        // Suspends until the listener, the cancellation handler or the start-failure branch below
        // completes the continuation.
        return suspendCancellableCoroutine<Any?> { continuation ->
            val finished = AtomicBoolean(false)
            val listener = NewsExportListener(finished, output, continuation, bitmap, recording)
            val builder = VideoExportBuilder(context)
            // Normalizes the MIME string and then checks that it is an audio type. A failing check
            // raises an error with the formatted message.
            val audioMimeType = MimeTypeRules.normalize("audio/mp4a-latm")
            Guards.checkArgumentFormat(MimeTypeRules.isAudio(audioMimeType), "Not an audio MIME type: %s", audioMimeType)
            builder.audioMimeType = audioMimeType
            val videoMimeType = MimeTypeRules.normalize("video/avc")
            Guards.checkArgumentFormat(MimeTypeRules.isVideo(videoMimeType), "Not a video MIME type: %s", videoMimeType)
            builder.videoMimeType = videoMimeType
            builder.enabledOption = true
            builder.disabledOption = false
            builder.listeners.add(listener)
            val currentRequest = builder.request
            val requestBuilder: ExportRequestBuilder
            // If the builder has no request yet, a fresh request builder is created with mode -1.
            // Otherwise the existing request is extended through buildUpon.
            if (currentRequest == null) {
                requestBuilder = ExportRequestBuilder(3, 0.toByte())
                requestBuilder.mode = -1
            } else {
                requestBuilder = currentRequest.buildUpon()
            }
            val builderAudioMimeType = builder.audioMimeType
            // A MIME type is copied into the request only when the builder holds one, so a null
            // leaves the request's current value in place.
            if (builderAudioMimeType != null) {
                requestBuilder.setAudioMimeType(builderAudioMimeType)
            }
            val builderVideoMimeType = builder.videoMimeType
            if (builderVideoMimeType != null) {
                requestBuilder.setVideoMimeType(builderVideoMimeType)
            }
            val request = requestBuilder.build()
            builder.request = request
            val requestAudioMimeType = request.audioMimeType
            val muxerFactory = builder.muxerFactory
            // Fails when the muxer does not list the requested audio type among the sample types
            // it supports for that track type.
            if (requestAudioMimeType != null) {
                val trackType = MimeTypeRules.trackTypeOf(requestAudioMimeType)
                Guards.checkState(
                    muxerFactory.muxer.supportedSampleMimeTypes(trackType).contains(requestAudioMimeType),
                    "Unsupported sample MIME type %s",
                    requestAudioMimeType
                )
            }
            val requestVideoMimeType = request.videoMimeType
            if (requestVideoMimeType != null) {
                val trackType = MimeTypeRules.trackTypeOf(requestVideoMimeType)
                Guards.checkState(
                    muxerFactory.muxer.supportedSampleMimeTypes(trackType).contains(requestVideoMimeType),
                    "Unsupported sample MIME type %s",
                    requestVideoMimeType
                )
            }
            // The exporter takes every builder setting, including the listener list that holds the
            // news export listener.
            val exporter = VideoExporter(
                builder.context,
                request,
                builder.audioProcessors,
                builder.enabledOption,
                builder.disabledOption,
                builder.maxDelayMs,
                builder.outputMode,
                builder.listeners,
                builder.assetLoaderFactory,
                builder.frameProcessorFactory,
                builder.encoderFactory,
                builder.muxerFactory,
                builder.looper,
                builder.debugViewProvider,
                builder.clock,
                builder.exportCallback,
            )
            // The handler is registered before start, so a cancellation that arrives during start
            // still reaches the exporter and the files.
            continuation.invokeOnCancellation(NewsExportCancellation(finished, exporter, bitmap, recording, output))
            // runCatching keeps a failure from start inside this lambda so that it can be routed
            // through the continuation.
            val failure = runCatching { exporter.start(composition, output.absolutePath) }.exceptionOrNull()
            // The compareAndSet from false to true lets only the first finisher clean up. On a
            // start failure the bitmap is recycled, both the recording and the output are deleted,
            // and the continuation is resumed with the error if it is still active.
            if (failure != null && finished.compareAndSet(false, true)) {
                recycleBitmaps(bitmap, recording, output, true)
                if (continuation.isActive) {
                    continuation.resumeWith(Result.failure(failure))
                }
            }
        }
    }

    /**
     * An empty riddle list returns immediately and leaves the selection unchanged.
     */
    private suspend fun pickRiddle(): Any? {
        val riddles = firstArg as List<Riddle>
        if (riddles.isEmpty()) {
            return Unit
        }
        // The key combines the category with a hash of the mapped riddle texts. For a category
        // "math" it reads "riddle_math_" followed by the hash, so any change to the list's content
        // produces a different key.
        val cacheKey = "riddle_" + (thirdArg as String) + "_" +
            riddles.joinToString("|", transform = TextMappers(28)).hashCode()
        val picker = (secondArg as MilevikApplication).variantPicker()
        val texts = riddles.map { it.question }
        // The picker chooses one of the question texts, and the cached choice is keyed per
        // category and per list content.
        val chosen = picker.pick(cacheKey, texts, null) as String
        val selection = fourthArg as StateHolder<Riddle?>
        // Selects the first riddle whose question matches the chosen text. If nothing matches, the
        // first riddle is used, so the selection is never set to null here.
        selection.value = riddles.firstOrNull { it.question == chosen } ?: riddles.first()
        return Unit
    }

    /**
     * Takes an exclusive lease, promotes the worker to foreground with a progress notification at
     * 0, and runs the update. Cancellation publishes UpdateCancelled, resets the notification and
     * rethrows. Any other failure is classified, logged and reported. The download is cleaned up
     * unless the failure is a network failure, and the failure maps to a retry or a failure
     * outcome. The lease is closed on every exit.
     */
    private suspend fun runUpdateWorker(): Any? {
        val worker = fourthArg as AppUpdateWorker
        val appContext = worker.appContext
        val params = worker.workerParams
        val runState = UpdateGate.state
        // Only one update worker may run at a time.
        val lease = if (!runState.running.compareAndSet(false, true)) {
            null
        } else {
            UpdateLease(UpdateLockRelease(17, runState))
        }
        if (lease == null) {
            Log.i("MilevikAppUpdate", "Update check skipped because another update worker is already running")
            // A skipped run returns a success outcome, so it requests no retry.
            return WorkOutcomeSuccess()
        }
        val application = appContext as MilevikApplication
        try {
            return try {
                AppUpdateWorker.resetNotification(application)
                val notification: Notification = AppUpdateWorker.buildProgressNotification(application, 0)
                // Selects service type 1 on API 29 and above and 0 on older releases.
                val serviceType = if (Build.VERSION.SDK_INT >= 29) 1 else 0
                val foregroundInfo = ForegroundDetails(41999, notification, serviceType)
                val notifier = params.foregroundUpdater as ForegroundNotifier
                val task = ForegroundUpdate(notifier, params.id, foregroundInfo, appContext, 0)
                FutureAwaits.await(FutureAdapters.launch(ExecutorTask(notifier.taskExecutor.serialExecutor, 12, task)))
                AppUpdateWorker.performUpdate(worker, application) as WorkOutcome
            } catch (e: CancellationException) {
                UpdateEvents.publish(UpdateCancelled)
                AppUpdateWorker.resetNotification(application)
                throw e
            } catch (e: Throwable) {
                // The attempt count is zero-based, so the log adds one. A runAttemptCount of 0
                // logs "attempt 1".
                val failure = FailureClassifier.classify(params.runAttemptCount, e)
                Log.w(
                    "MilevikAppUpdate",
                    "Update worker failed on attempt " + (params.runAttemptCount + 1) + ": " + failure.kind,
                    e
                )
                // A network failure keeps the downloaded data. Every other kind removes it.
                if (failure.kind != UpdateFailureKind.NETWORK) {
                    AppUpdateWorker.cleanupDownload(worker, application)
                }
                val reporter = application.eventReporter()
                // Ordinals 2 and 3 share the category "download_failed" but differ in the reason
                // below: 2 is server_response_failure and 3 is size_mismatch. An ordinal above 4
                // throws NoWhenBranchMatchedException.
                val category = when (failure.kind.ordinal) {
                    0 -> "network"
                    1 -> "storage"
                    2, 3 -> "download_failed"
                    4 -> "unknown"
                    else -> throw NoWhenBranchMatchedException()
                }
                val versionName = worker.pendingVersionName
                val versionCode = worker.pendingVersionCode
                val reason = when (failure.kind.ordinal) {
                    0 -> "network_failure"
                    1 -> "storage_failure"
                    2 -> "server_response_failure"
                    3 -> "size_mismatch"
                    4 -> "worker_failure"
                    else -> throw NoWhenBranchMatchedException()
                }
                val eventParams = AppUpdateWorker.failureParams(category, versionName, versionCode, "worker", reason)
                reporter.trackEvent("update_failed", eventParams)
                UpdateEvents.publish(UpdateFailed(worker.pendingVersionCode, failure.detail))
                AppUpdateWorker.resetNotification(application)
                if (failure.retryable) WorkOutcomeRetry() else WorkOutcomeFailure()
            }
        } finally {
            // lease is non-null here because of the early return above, and closing it releases
            // the running flag for the next worker.
            lease.close()
        }
    }

    /**
     * When the target differs from the current selection, the method jumps to it under the
     * animator's mutex, but only if a clip exists; with no clip it does nothing. When the target
     * is already selected, it animates progress from its current value back to 0 over a duration
     * scaled by that progress.
     */
    private suspend fun animateSelection(scope: CoroutineScope): Any? {
        val target = thirdArg as SelectionTarget
        val animator = secondArg as SelectionAnimator
        val progress = animator.progress
        if (animator.currentSelection.value != target) {
            val clip = animator.clip
            if (clip != null) {
                MotionLocks.mutate(animator.mutex, SelectionJump(clip, animator, target, null))
            }
        } else {
            // Converts nanoseconds to whole milliseconds with truncation. A 500,000,000 ns clip
            // gives 500, and a progress of 0.4 then yields a 200 ms tween.
            val durationMs = ((fourthArg as MotionClip).durationNanos.value as Number).toLong() / 1000000
            val start = progress.floatValue()
            val spec = MotionSpecs.tweenSpec((progress.floatValue() * durationMs).toInt())
            MotionSpecs.animateValue(start, 0.0f, animationSpec = spec, block = ProgressUpdate(scope, animator, target, 4))
        }
        return Unit
    }

    /**
     * START collects upstream into the shared flow until collectLatest in launchSharing cancels it
     * on the next command. STOP needs no action because that cancellation has already stopped
     * collection.
     */
    private suspend fun handleSharingCommand(command: SharingCommand): Any? {
        val shared = thirdArg as MutableSharedFlow<Any?>
        when (command) {
            SharingCommand.START -> (secondArg as Flow<Any?>).collect(shared)
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                val initialValue = fourthArg
                // NO_VALUE means no initial value exists, so the replay cache is cleared.
                // Otherwise the initial value is re-emitted so that it becomes the replayed value
                // again.
                if (initialValue === NO_VALUE) {
                    shared.resetReplayCache()
                } else {
                    shared.tryEmit(initialValue)
                }
            }
        }
        return Unit
    }

    /**
     * Eagerly collects upstream at once. Lazily waits until the subscription count passes the
     * predicate and then collects forever. Any other strategy turns subscription counts into
     * commands that each run on a new kind 9 instance.
     */
    private suspend fun launchSharing(): Any? {
        val upstream = secondArg as Flow<Any?>
        val shared = thirdArg as MutableSharedFlow<Any?>
        val started = firstArg as SharingStarted
        if (started === SharingStarted.Eagerly) {
            upstream.collect(shared)
            return Unit
        }
        // The custom-strategy branch is tested before the Lazily path, so only Lazily reaches the
        // code after this block.
        if (started !== SharingStarted.Lazily) {
            val initialValue = fourthArg
            shared.subscriptionCount
                .transformLatest(WhileSubscribedCommands(started, null))
                .dropWhile(FlowPredicates(2, null, 6))
                .distinctUntilChanged()
                .distinctUntilChanged()
                .collectLatest { MultiStateContinuation(upstream, shared, initialValue).invoke(it) }
            return Unit
        }
        shared.subscriptionCount.first(CountPredicates(2, null, 1))
        upstream.collect(shared)
        return Unit
    }

    /**
     * Each id deletes its sound row and then deletes its record inside its own write transaction.
     * Refresh runs once after the loop, and an empty set only refreshes. This method does not roll
     * back ids that were processed before a failure.
     */
    private suspend fun deleteRecords(): Any? {
        val cleaner = fourthArg as HistoryCleaner
        for (id in thirdArg as Set<Long>) {
            cleaner.database.soundDao().deleteById(id)
            val dao = cleaner.database.recordDao()
            val db = dao.database
            Transactions.runWriting(db, WriterBlock(db, DeleteRecordBlock(dao, id, null), null))
        }
        cleaner.refresh()
        return Unit
    }

    /**
     * Publishes this call as the latest request, then cancels the previous holder's job and waits
     * for it to finish before running the block. A newer call therefore stops older ones before
     * doing its own work.
     */
    private suspend fun runLatest(scope: CoroutineScope): Any? {
        val latest = thirdArg as AtomicReference<ActiveRequest?>
        val request = ActiveRequest(scope.coroutineContext.job, (secondArg as (CoroutineScope) -> Any?).invoke(scope))
        latest.getAndSet(request)?.job?.cancelAndJoin()
        try {
            return (fourthArg as suspend (Any?) -> Any?).invoke(request.value)
        } finally {
            // Clears the reference only while it still holds this request. If a newer request has
            // replaced it, the loop exits and leaves that request in place.
            while (!latest.compareAndSet(request, null) && latest.get() === request) {
            }
        }
    }

    /**
     * Runs the gesture handling blocks in a child scope tied to the pointer scope, using the given
     * state and config.
     */
    private suspend fun trackPointer(pointerScope: PointerScope): Nothing {
        coroutineScope(
            StateBlocks(pointerScope, secondArg as (Any?) -> Any?, thirdArg as GestureState, fourthArg as GestureConfig, null, 8)
        )
        // Reached only if the scope returns normally. The function's Nothing return type requires
        // it to end with a throw.
        throw NoWhenBranchMatchedException()
    }

    private suspend fun runRecomposer(): Any? {
        val observer = fourthArg as RecomposerObserver
        val lifecycleOwner = thirdArg as v_2
        val recomposer = secondArg as RecomposeLoop
        // The first slot is a Ref whose element may be empty. When a holder is present, it gets a
        // scope on the recomposer's effect context before the loop starts.
        val scaleHolder = (firstArg as Ref.ObjectRef<*>).element as DurationScaleHolder?
        if (scaleHolder != null) {
            scaleHolder.scope = CoroutineScope(recomposer.effectContext)
        }
        try {
            // Runs the recompose step on the frame-clock context, with the frame clock read from
            // the caller's context.
            withContext(
                recomposer.frameClockContext,
                StateBlocks(recomposer, RecomposeStep(recomposer, null), FrameClocks.of(coroutineContext), null, 0)
            )
        } finally {
            // Sits in finally, so the observer call runs even when the recompose loop fails or is
            // cancelled.
            lifecycleOwner.g().f(observer)
        }
        return Unit
    }

    /**
     * Under the session mutex, the method reuses a live classifier or tries to load one with a 300
     * ms timeout, which yields null if the timeout expires. The lock is released before the block
     * runs with that classifier, which may be null. The block has its own 200 ms limit, and the
     * method returns null if that limit expires.
     */
    private suspend fun classifyText(): Any? {
        val session = thirdArg as TextClassifierSession
        val mutex = session.mutex
        mutex.lock()
        val classifier: TextClassifier?
        try {
            val existing = session.classifier
            classifier = if (existing != null && !existing.isDestroyed) {
                existing
            } else {
                withTimeoutOrNull(300L, ClassifierLoader(session, null, 5)) as TextClassifier?
            }
        } finally {
            mutex.unlock()
        }
        return withTimeoutOrNull(200L, DeferredBlock(classifier, fourthArg as suspend (Any?) -> Any?, null))
    }

    /**
     * firstArg is the wanted target. When it already equals the animatable's target, the method
     * returns at once and does not invoke the callback.
     */
    private suspend fun syncAnimatedValue(): Any? {
        val animatable = secondArg as MotionValue
        if (firstArg == animatable.targetState.value) {
            return Unit
        }
        // Reads the spec from its state holder on each call, so the latest spec applies to this
        // animation.
        animatable.animateTowards(firstArg, (thirdArg as StateHolder<*>).value as MotionSpec)
        // The optional callback receives the value current after animateTowards returns, and a
        // null callback is skipped.
        val onValue = (fourthArg as StateHolder<*>).value as ((Any?) -> Any?)?
        onValue?.invoke(animatable.currentValue())
        return Unit
    }

    private suspend fun runFrameLoop(scope: CoroutineScope): Nothing {
        // FrameStep shares this ref and can write to it. It starts at 1.0 so the first frame never
        // waits.
        val scale = Ref.FloatRef()
        scale.element = 1.0f
        while (true) {
            // A fresh step is built for every frame, and it captures the scope, the tracker and
            // the shared scale.
            val step = FrameStep(thirdArg as StateHolder<*>, fourthArg as ScrollTracker, scale, scope, 4)
            if (coroutineContext[FrameScaleKey] != null) {
                throw ClassCastException()
            }
            FrameClocks.of(coroutineContext).withFrame(step)
            // Wait until animations are enabled again.
            if (scale.element == 0.0f) {
                SnapshotValues(StateBlocks(ScaleReader(10, scope), null)).first(ScalePredicate(2, null))
            }
        }
    }

    private suspend fun resumeInTransaction(scope: CoroutineScope): Any? {
        val interceptor = scope.coroutineContext[ContinuationInterceptor]!!
        val store = secondArg as RoomStore
        val transactionContext = interceptor + TransactionContextElement(interceptor)
        val context = transactionContext + store.transactionIds.asContextElement(transactionContext)
        val continuation = thirdArg as CancellableContinuation<Any?>
        val result = withContext(context, fourthArg as DeferredBlock)
        continuation.resume(result)
        return Unit
    }

    /**
     * Registers the table ids by raising their observer counts and syncs invalidation state when
     * needed. It then forwards matching changes to the collector until collection ends, and lowers
     * the counts again in finally.
     */
    private suspend fun observeTables(collector: FlowCollector<Any?>): Nothing {
        val tableIds = thirdArg as IntArray
        val observer = secondArg as TableObserver
        val counters = observer.tableCounters
        val lock = counters.lock
        lock.lock()
        val shouldSync: Boolean
        try {
            var changed = false
            for (tableId in tableIds) {
                // The postfix increment compares the old value. A table whose count moves from 0
                // to 1 gains its first observer and marks needsSync.
                if (counters.observerCounts[tableId]++ == 0L) {
                    counters.needsSync = true
                    changed = true
                }
            }
            // Syncs when this call added a first observer, when a sync was already pending, or
            // when a refresh is pending.
            shouldSync = changed || counters.needsSync || counters.refreshPending
        } finally {
            lock.unlock()
        }
        if (shouldSync) {
            val context = SharedOps.acquireContext(observer.database, false)
            // The refresh runs in a context acquired from the database, outside the counters lock.
            withContext(context, InvalidationRefresh(observer, null, 18))
        }
        try {
            val lastValue = Ref.ObjectRef<Any?>()
            // lastValue persists across emissions, so the emitter can compare each change against
            // the previous one.
            observer.invalidations.collectChanges(
                TableChangeEmitter(lastValue, collector, fourthArg as Array<String>, tableIds, 2)
            )
        } finally {
            lock.lock()
            try {
                var changed = false
                for (tableId in tableIds) {
                    // Mirror of the increment: moving from 1 to 0 removes the last observer of
                    // that table. With ids [2, 5] and counts 1 and 4, table 2 reaches 0 and
                    // needsSync is set.
                    if (counters.observerCounts[tableId]-- == 1L) {
                        changed = true
                        counters.needsSync = true
                    }
                }
                if (!changed && !counters.needsSync) {
                    val refreshPending = counters.refreshPending
                }
            } finally {
                lock.unlock()
            }
        }
    }

    /**
     * Accepts only content URIs and copies the stream into a temporary file while enforcing the
     * size limit. It verifies the copy, moves it to a uniquely named file and saves it as music.
     * Any failure deletes both files and rethrows.
     */
    private suspend fun importAudio(): Any? {
        val source = thirdArg as Uri
        val importer = fourthArg as AudioImporter
        val context: Context = importer.application as MilevikApplication
        val audioDir = importer.audioDir as File
        require(source.scheme == "content") { "Unsupported audio source" }
        audioDir.mkdirs()
        require(audioDir.isDirectory) { "Audio storage is unavailable" }
        AudioImporter.prepare(importer)
        val sizeLimit = (AudioImporter.maxImportSize(importer) as Number).toLong()
        // A query that throws or returns no row yields a null display name, and the fallback title
        // is then used.
        val displayName = runCatching {
            context.contentResolver.query(source, arrayOf("_display_name"), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }.getOrNull()
        val title = displayName?.let { name ->
            val cleaned = Regex("[\\p{Cntrl}\\r\\n]").replace(name.substringAfterLast('/', name), " ")
            cleaned.trim().take(80).takeUnless { it.isBlank() }
        } ?: "\u0421\u0432\u043e\u044f \u043c\u0435\u043b\u043e\u0434\u0438\u044f"
        val mimeType = context.contentResolver.getType(source)
        // A title without a dot yields an empty extension. That extension is unsupported, so the
        // MIME type decides instead. For example, "clip" with "audio/ogg" becomes "ogg", and an
        // unknown type becomes "m4a".
        var extension = title.substringAfterLast('.', "").lowercase(Locale.ROOT)
        if (!AudioFormats.SUPPORTED_EXTENSIONS.contains(extension)) {
            extension = when (mimeType?.lowercase(Locale.ROOT)) {
                "audio/x-wav" -> "wav"
                "audio/aac" -> "aac"
                "audio/ogg" -> "ogg"
                "audio/wav" -> "wav"
                "audio/flac" -> "flac"
                "audio/mpeg" -> "mp3"
                else -> "m4a"
            }
        }
        // Random names keep concurrent imports from colliding, and the temporary file's name
        // begins with a dot.
        val tempFile = File(audioDir, ".import-" + UUID.randomUUID() + ".tmp")
        val target = File(audioDir, "audio-" + UUID.randomUUID() + "." + extension)
        try {
            val input = context.contentResolver.openInputStream(source)
                ?: throw IllegalStateException("Audio file is unavailable")
            input.use { stream ->
                FileOutputStream(tempFile).use { output ->
                    val buffer = ByteArray(8192)
                    var copied = 0L
                    while (true) {
                        val read = stream.read(buffer)
                        if (read < 0) {
                            break
                        }
                        copied += read.toLong()
                        // The running total is checked before each chunk is written, so the limit
                        // is tested against every byte read so far.
                        AudioFormats.ensureWithinLimit(sizeLimit, copied)
                        output.write(buffer, 0, read)
                    }
                }
            }
            AudioImporter.verifyAudioFile(importer, tempFile)
            // If renaming fails, the method copies the file without overwriting and then deletes
            // the temporary file. Any exception in that fallback leaves moved false, which ends
            // the import with IllegalArgumentException.
            if (!tempFile.renameTo(target)) {
                val moved = runCatching {
                    tempFile.copyTo(target, false)
                    tempFile.delete()
                    true
                }.getOrDefault(false)
                if (!moved) {
                    throw IllegalArgumentException("Audio file could not be saved")
                }
            }
            return AudioImporter.saveImportedAudio(importer, target, title, SoundCategory.MUSIC) as SavedSound
        } catch (e: Throwable) {
            tempFile.delete()
            target.delete()
            throw e
        }
    }

    /**
     * Acquires the current graph session and closes it after use. If the requests require it, the
     * method stops the repeating request before submitting them. A CancellationException completes
     * every pending result with a CaptureError and returns. When repeating was stopped, the method
     * waits for all results and then for the repeating request to be ready again.
     */
    private suspend fun submitCaptureRequests(): Any? {
        val deferredResults = secondArg as ArrayList<*>
        val pipeline = firstArg as RequestPipeline
        val requests = thirdArg as ArrayList<*>
        if (Guards.isLoggable(3, "CXCP")) {
            Log.d("CXCP", "CapturePipeline#submitRequestInternal: Acquiring session for submitting requests")
        }
        var needsRepeatingWait = false
        try {
            val session = pipeline.sessionSource.current().acquireSession() as AutoCloseable
            session.use { closeable ->
                val graphSession = closeable as GraphSession
                // The flag is set inside the session block and read after it to decide whether the
                // method must wait.
                needsRepeatingWait = SharedOps.requiresRepeatingStop(requests)
                if (needsRepeatingWait) {
                    graphSession.stopRepeating()
                }
                if (Guards.isLoggable(3, "CXCP")) {
                    Log.d("CXCP", "CapturePipeline#submitRequestInternal: Submitting $requests")
                }
                graphSession.submit(requests)
            }
        } catch (e: CancellationException) {
            if (Guards.isLoggable(4, "CXCP")) {
                Log.i(
                    "CXCP",
                    "CapturePipeline#submitRequestInternal: CameraGraph.Session could not be acquired, requests may need re-submission"
                )
            }
            // Each deferred result fails with the same camera-closed error, so its awaiters see an
            // error rather than hanging.
            for (deferred in deferredResults) {
                val error = CaptureError(3, "Capture request is cancelled because camera is closed", null)
                (deferred as CompletableDeferred<*>).completeExceptionally(error)
            }
            return Unit
        }
        // Without a stopped repeating request, the method returns right after submitting and does
        // not wait for results.
        if (!needsRepeatingWait) {
            return Unit
        }
        (deferredResults as List<Deferred<*>>).awaitAll()
        pipeline.repeatingRequestReady.value.await()
        return Unit
    }

    /**
     * Submits through the controller's submitter and returns the awaited result itself.
     */
    private suspend fun submitStillCapture(): Any? {
        val controller = firstArg as CaptureController
        return CaptureController.submitterOf(controller)
            .submit(secondArg as Map<*, *>, thirdArg as CaptureConfig, fourthArg as CaptureOptions)
            .await()
    }

    /**
     * Starts the runner and waits for the pending result, but returns Unit and discards the value.
     */
    private suspend fun startStillCapture(): Any? {
        val pending = StillCaptureRunner.start(
            firstArg as StillCaptureRunner,
            secondArg as CaptureConfig,
            thirdArg as Map<*, *>,
            fourthArg as CaptureOptions
        ) as Deferred<*>
        pending.await()
        return Unit
    }

    private suspend fun reportStageFailure(): Any? {
        val reporter = (firstArg as MilevikApplication).eventReporter()
        // The stage kind's name is lowercased with Locale.ROOT, so the reported value does not
        // depend on the device locale.
        val stageType = (secondArg as AlarmStage).kind.name.lowercase(Locale.ROOT)
        // Attempts are the difference between the two counters, with a minimum of 1. For example,
        // 7 and 4 give 3, and 5 and 5 give 1.
        val attempts = ((thirdArg as CounterState).current() - (fourthArg as CounterState).current()).coerceAtLeast(1)
        val eventParams = mapOf("stage_type" to stageType, "attempts" to attempts.toString())
        reporter.recordEvent("alarm_stage_failed", eventParams)
        return Unit
    }

    /**
     * Converts the Rect into IntBounds, captures that region, and hands the captured bounds back
     * to the consumer as a Rect. The consumer is the only output, and the method returns Unit.
     */
    private suspend fun captureScrollRegion(): Any? {
        val handler = firstArg as ScrollCaptureHandler
        val session = secondArg as ScrollCaptureSession
        val rect = thirdArg as Rect
        val captured = ScrollCaptureHandler.captureRegion(
            handler,
            session,
            IntBounds(rect.left, rect.top, rect.right, rect.bottom)
        ) as IntBounds
        (fourthArg as Consumer<Rect>).accept(RectConversions.toAndroidRect(captured))
        return Unit
    }

    private suspend fun processInputRequests(scope: CoroutineScope): Any? {
        val runner = fourthArg as InputSessionRunner
        try {
            // Reads the target before suspending on receive. Each request is then processed with
            // the target as it was when the loop began waiting.
            while (scope.coroutineContext.isActive) {
                val target = runner.target
                val request = runner.requests.receive() as InputRequest
                InputSessionRunner.process(runner, target, request)
            }
        } finally {
            // In finally, so the active session is cleared however the loop ends.
            runner.activeSession = null
        }
        return Unit
    }

    /**
     * Recycles the bitmap unless it is already recycled and always deletes oldEntity. It deletes
     * another only when withPredecessor is true. The start-failure path in renderNewsVideo passes
     * true, so both the recording and the output are removed.
     */
    companion object {
        @JvmStatic
        fun recycleBitmaps(first: Bitmap, oldEntity: java.io.File, another: java.io.File, withPredecessor: Boolean) {
            if (!first.isRecycled) {
                first.recycle()
            }
            oldEntity.delete()
            if (withPredecessor) {
                another.delete()
            }
        }
    }
}
