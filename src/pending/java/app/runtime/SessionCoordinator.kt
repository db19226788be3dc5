/*
 * One class plays many unrelated roles, and the constructor picks the role by what it stores in
 * the four untyped slots owner, second, third and fourth. The roles include a queued-call
 * scheduler, an event and flag tracker, a keyed instance store, a flatbuffer emoji index, a regex
 * match cursor, a surface-processing node, an audio encoder listener, a per-dimension animation
 * spec and pointer and navigation dispatch helpers. Methods cast the slots to the types their
 * constructor stored, so calling a method on an instance built by another constructor fails at the
 * cast. Some methods form chains: onCallFinished and finishCall feed runNextCalls, which promotes
 * queued calls under the instance lock and submits them to the lazily built executor. Likewise
 * sendEvent records and then flushes under the Mutex in fourth, setupSurfaceTransform builds
 * output edges and links each through sendSurfaceOutput, and initializeOnce guards runSync with a
 * Mutex and a CompletableDeferred.
 */
package app.runtime

import analytics.ApiExecutor
import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.hardware.camera2.CaptureResult
import android.media.metrics.LogSessionId
import android.os.Build
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import androidx.lifecycle.b1_2
import androidx.lifecycle.c1_2
import androidx.lifecycle.r0_2
import androidx.lifecycle.u0
import androidx.lifecycle.x0_2
import androidx.lifecycle.z0_2
import androidx.work.impl.WorkDatabase_Impl
import animation.AnimVector
import animation.FloatSpec
import animation.VectorizedSpec
import animspec.FloatAnimations
import backends.BackendRegistry
import callbacks.CallbackHolder
import cameracoord.CameraCoordinator
import cameracoord.UseCaseConfigFactory
import cameracore.CameraHandle
import cameracore.CameraRepository
import cameraid.CameraIds
import cameralookup.CameraLookup
import camerapipe.FrameInfo
import camerapipe.PipeTask
import checks.Checks
import codec.CodecKeys
import collect.ArraySeq
import collect.ImmutableSeq
import completers.Completer
import creationextras.Extras
import creationextras.MutableExtras
import dbquery.DbHelper
import decoderselect.DecoderSelector
import decoding.DecoderFactory
import emoji.EmojiEntry
import emoji.MetadataNode
import emojimeta.MetadataList
import encoder.CopiedEncodedData
import encoder.EncodeError
import encoder.EncodedData
import encoder.EncoderListener
import encoderconfig.OutputConfig
import events.TrackedEvent
import events.TrackerConfig
import eventstore.PersistedEventStore
import extractors.ExtractorsFactory
import factories.InstanceFactory
import fling.FlingCalculator
import fling.FlingSpline
import futures.FutureUtils
import gestures.CancelTask
import helpers.Helpers
import httpcalls.QueuedCall
import httputil.HttpUtil
import httputil.NamedThreadFactory
import java.io.InterruptedIOException
import java.nio.ByteBuffer
import java.time.Instant
import java.util.ArrayDeque
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import layout.LayoutCoords
import locking.SyncObject
import mediacommon.MediaUtil
import mediacommon.PlaybackClock
import mediameta.MetadataEntry
import mediameta.PendingUpdate
import mediasource.SourceFactory
import mp4.KeyValueEntry
import mp4.LocationData
import mp4.OrientationData
import mp4.TimestampData
import navigation.EventDispatcher
import navigation.EventHandler
import navigation.EventInput
import navigation.NavEvent
import navigation.PriorityInput
import navigation.StartedEvent
import outconfig.OutConfig
import playback.EngineTask
import playback.PlaybackEngine
import playback.PlaybackTrace
import playback.TaskQueue
import pointer.DispatchState
import pointer.DispatchTask
import pointer.InteropFilter
import pointer.PointerChange
import pointer.PointerEvent
import pointer.PointerEvents
import processing.OutputListener
import processing.OutputMap
import processing.SurfaceEdge
import processing.SurfaceOutputFunction
import processing.SurfaceProcessor
import processing.TransformInput
import providers.InstanceProvider
import recorder.ActiveRecording
import recorder.ErrorSink
import recorder.InvalidateTask
import recorder.VideoRecorder
import regexmatch.GroupValues
import regexmatch.MatchGroups
import room.RoomQuery
import selection.Parameters
import selection.ParametersBuilder
import surfaceinfo.MainExecutor
import surfaceinfo.TransformationInfo
import sync.SyncEngine
import sync.SyncResult
import torch.TorchAsFlash
import torchcheck.TorchCheck
import tracking.TrackingRules
import tracking.TrackingStore
import transformer.AssetLoaderFactory
import transformer.CompositionConfig
import transformer.EditedItem
import transformer.LoaderBase
import transformer.LoaderListener
import transformer.MainTask
import transformer.PlayerAssetLoader
import transformer.SampleExporter
import transformer.SelectorAdapter
import transformer.SourceOptions
import transformer.TrackRecord
import transforms.TransformUtils
import web.Url
import zoom.ZoomCalculator

/**
 * Shared holder whose four slots are used differently depending on the constructor that created it.
 */
class SessionCoordinator : EncoderListener, AssetLoaderFactory, InstanceFactory, TorchCheck, TorchAsFlash, VectorizedSpec {
    /**
     * Role depends on the constructor: for example the Matcher, the lazily created thread pool of
     * the call scheduler, the Context for asset loading, the FloatAnimations of the animation
     * form, the emoji MetadataList, or the Completer of the encoder listener.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Role depends on the constructor: for example the running-async deque, the ApiExecutor, the
     * MetadataNode that receives emoji entries, the MatchGroups view, the OutputMap of the last
     * transform, or the cached velocity vector.
     */
    @JvmField
    var third: Any? = null

    /**
     * Role depends on the constructor: for example the running-sync deque, the flush Mutex, the
     * SyncObject monitor, the log tag, a lazy quirk flag, the VideoRecorder, or the cached
     * end-velocity vector.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Role depends on the constructor: for example the ready-async deque, the TrackingStore, the
     * factory, the searched text, the camera handle, the pointer dispatch state, or the cached
     * value vector.
     */
    @JvmField
    var second: Any? = null

    /**
     * The other three slots stay null until a method fills them lazily, as the animation methods
     * do with their cached vectors; the FloatSpec constructor delegates here.
     */
    constructor(param: Any?) {
        owner = param
    }

    /**
     * Stores the four arguments in order; get() builds its result through this form.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        owner = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Tracking form read by recordEvent, flushEvents and the flag methods, with the config in
     * owner, the store in second and the executor in third.
     */
    constructor(config: TrackerConfig?, store: TrackingStore, apiExecutor: ApiExecutor?, variant: Int) {
        when (variant) {
            27 -> {
                owner = config
                second = store
                third = apiExecutor
                // Variant 27 makes flushes share the store's own lock, which therefore has to be a
                // Mutex because flushEvents casts fourth to Mutex; any other variant gets a
                // private Mutex.
                fourth = store.lock
            }
            else -> {
                owner = config
                second = store
                third = apiExecutor
                fourth = Mutex()
            }
        }
    }

    /**
     * Form for getOrCreateViewModel: the keyed store, the factory, default extras that are copied
     * into each creation, and a fresh SyncObject used as the monitor.
     */
    constructor(store: c1_2, factory: z0_2, defaultExtras: Extras) {
        owner = store
        second = factory
        third = defaultExtras
        fourth = SyncObject()
    }

    /**
     * Variant 25 builds the call-scheduler form with three empty deques and leaves owner null, so
     * the executor getter creates the pool on first use. Any other variant builds the metadata
     * form that addMetadata fills: orientation 0, an empty key/value set, and both TimestampData
     * fields set to the current time.
     */
    constructor(variant: Int) {
        when (variant) {
            25 -> {
                // ready async calls, running async calls, running sync calls
                second = ArrayDeque<QueuedCall>()
                third = ArrayDeque<QueuedCall>()
                fourth = ArrayDeque<Any?>()
            }
            else -> {
                owner = OrientationData(0)
                third = HashSet<KeyValueEntry>()
                // MP4 times count seconds since 1904-01-01
                val creationTime = System.currentTimeMillis() / 1000L + 2082844800L
                fourth = TimestampData(creationTime, creationTime)
            }
        }
    }

    /**
     * Stores the repository, coordinator, config factory and stream-spec calculator in this order.
     */
    constructor(
        cameraRepository: CameraRepository,
        cameraCoordinator: CameraCoordinator,
        useCaseConfigFactory: UseCaseConfigFactory,
        streamSpecsCalculator: StreamSpecsCalculator
    ) {
        owner = cameraRepository
        second = cameraCoordinator
        third = useCaseConfigFactory
        fourth = streamSpecsCalculator
    }

    /**
     * Indexes a flatbuffer emoji table. second holds two chars per list entry, room for one code
     * point whether Character.toChars writes a surrogate pair or a single char. third receives
     * each entry through put. The length of the vector in field 6 is read twice, once to size the
     * char array and once as the loop bound.
     */
    constructor(typeface: Typeface, metadataList: MetadataList) {
        fourth = typeface
        owner = metadataList
        third = MetadataNode(1024)
        // length of the flatbuffer vector stored in field 6
        val listOffset = metadataList.offsetOf(6)
        val listLength: Int
        // offsetOf gives 0 when the field is absent, and then the list counts as empty. Otherwise
        // the int at that position is a relative offset to the vector, whose first int is its
        // length; for example, a field at 40 holding 12 puts the vector at 52.
        if (listOffset != 0) {
            val position = listOffset + metadataList.position
            val vectorPosition = (metadataList.buffer as ByteBuffer).getInt(position) + position
            listLength = (metadataList.buffer as ByteBuffer).getInt(vectorPosition)
        } else {
            listLength = 0
        }
        // Two chars per entry, so the code point for index 3 lands in chars 6 and 7.
        second = CharArray(listLength * 2)
        val countOffset = metadataList.offsetOf(6)
        val count: Int
        if (countOffset != 0) {
            val position = countOffset + metadataList.position
            val vectorPosition = (metadataList.buffer as ByteBuffer).getInt(position) + position
            count = (metadataList.buffer as ByteBuffer).getInt(vectorPosition)
        } else {
            count = 0
        }
        for (index in 0 until count) {
            val entry = EmojiEntry(this, index)
            val idItem = entry.item()
            val idOffset = idItem.offsetOf(4)
            // Writes the id in field 4 of the entry (0 when the field is absent) at index*2; a
            // supplementary code point fills both chars, a BMP code point only the first.
            Character.toChars(
                if (idOffset != 0) (idItem.buffer as ByteBuffer).getInt(idOffset + idItem.position) else 0,
                second as CharArray,
                index * 2
            )
            // Field 16 is the code point vector of the entry; a length of 0, including an absent
            // field, makes checkArgument throw before the entry is stored.
            val lengthItem = entry.item()
            val codepointsOffset = lengthItem.offsetOf(16)
            val codepointsLength: Int
            if (codepointsOffset != 0) {
                val position = codepointsOffset + lengthItem.position
                val vectorPosition = (lengthItem.buffer as ByteBuffer).getInt(position) + position
                codepointsLength = (lengthItem.buffer as ByteBuffer).getInt(vectorPosition)
            } else {
                codepointsLength = 0
            }
            Checks.checkArgument("invalid metadata codepoint length", codepointsLength > 0)
            val node = third as MetadataNode
            val sizeItem = entry.item()
            val sizeOffset = sizeItem.offsetOf(16)
            val codepointsCount: Int
            if (sizeOffset != 0) {
                val position = sizeOffset + sizeItem.position
                val vectorPosition = (sizeItem.buffer as ByteBuffer).getInt(position) + position
                codepointsCount = (sizeItem.buffer as ByteBuffer).getInt(vectorPosition)
            } else {
                codepointsCount = 0
            }
            // Registers the entry over code point positions 0 through length-1; a three-code-point
            // sequence spans 0..2.
            node.put(entry, 0, codepointsCount - 1)
        }
    }

    /**
     * Surface form: owner is the processor, second the camera handle passed to surface requests,
     * and fourth the tag used in log prefixes; setupSurfaceTransform fills third.
     */
    constructor(camera: CameraHandle?, processor: SurfaceProcessor?, tag: String?) {
        second = camera
        owner = processor
        fourth = tag
    }

    /**
     * Match form: owner is the matcher positioned on this match, second the searched text, and
     * third a MatchGroups view bound to this instance.
     */
    constructor(matcher: Matcher, input: CharSequence) {
        owner = matcher
        second = input
        third = MatchGroups(0, this)
    }

    constructor(
        items: ArraySeq?,
        calculator: StreamSpecsCalculator?,
        selector: OutputSelector?,
        callbacks: CallbackHolder?
    ) {
        // A null items argument becomes ArraySeq.EMPTY, so owner is never null in this form.
        val list: ImmutableSeq
        if (items != null) {
            list = ImmutableSeq.copyOf(items)
        } else {
            list = ArraySeq.EMPTY
        }
        owner = list
        second = calculator
        third = selector
        fourth = callbacks
    }

    /**
     * Animation form: owner is FloatAnimations(18, floatSpec), and the value, velocity and
     * end-velocity vectors are created lazily in second, third and fourth.
     */
    constructor(floatSpec: FloatSpec) : this(FloatAnimations(18, floatSpec))

    /**
     * All slots start null; only methods that create their own slot, such as the executor getter,
     * can run on this form without further setup.
     */
    constructor()

    /**
     * Gives back the per-host slot that runNextCalls took before removing the call from the
     * running-async deque; finishCall then promotes waiting calls.
     */
    fun onCallFinished(call: QueuedCall) {
        call.callsPerHost.decrementAndGet()
        finishCall(third as ArrayDeque<Any?>, call)
    }

    /**
     * Sends pending events in batches while holding the Mutex in fourth, so flushes through this
     * instance run one at a time. Each successful batch is deleted before the next read, and that
     * deletion is what moves the loop forward.
     */
    suspend fun flushEvents() {
        val store = second as TrackingStore
        val lock = fourth as Mutex
        lock.withLock {
            while (true) {
                // take(50) caps each request; 120 pending events go out as 50, 50, then 20, each
                // deleted before the next read.
                val batch = store.pendingEvents().take(50)
                if (batch.isEmpty()) {
                    break
                }
                val sendResult = runCatching {
                    (third as ApiExecutor).execute { api -> api.sendEvents(batch) }
                }
                // On failure the batch stays stored and the loop ends, so a later flush retries
                // from the same events.
                if (sendResult.isFailure) {
                    break
                }
                val sentIds = HashSet<Any?>()
                for (event in batch) {
                    sentIds.add(event.id)
                }
                if (!sentIds.isEmpty()) {
                    // Deletion runs on the context derived from the store's dispatcher and removes
                    // exactly the ids that were sent.
                    withContext(TrackingRules.contextFor(store.dispatcher)) {
                        store.deleteEvents(sentIds)
                    }
                }
            }
        }
    }

    /**
     * Creates the GroupValues view once and caches it in fourth, so later calls return the same
     * list.
     */
    fun getCachedList(): List<*> {
        if (fourth as GroupValues? == null) {
            fourth = GroupValues(this)
        }
        return fourth as GroupValues
    }

    /**
     * Matcher.end() is exclusive, so a match starting at 3 with end 6 gives 3 until 6, covering
     * indices 3 to 5.
     */
    fun toMatchResult(): IntRange {
        val matcher = owner as Matcher
        return matcher.start() until matcher.end()
    }

    /**
     * Returns the row for one work spec id and generation. Only the first row is read, and null is
     * returned when none matches. The cursor and the statement are released in finally even if a
     * column lookup throws.
     */
    fun getSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? {
        val workSpecId = id.workSpecId
        val generation = id.generation
        val statement = RoomQuery.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        statement.bindString(1, workSpecId)
        statement.bindLong(2, generation.toLong())
        val db = owner as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        val cursor = DbHelper.query(db, statement)
        val result: SystemIdInfo?
        try {
            val workSpecIdIndex = Helpers.getColumnIndexOrThrow(cursor, "work_spec_id")
            val generationIndex = Helpers.getColumnIndexOrThrow(cursor, "generation")
            val systemIdIndex = Helpers.getColumnIndexOrThrow(cursor, "system_id")
            if (cursor.moveToFirst()) {
                val workSpecIdValue = cursor.getString(workSpecIdIndex)
                val generationValue = cursor.getInt(generationIndex)
                val systemId = cursor.getInt(systemIdIndex)
                result = SystemIdInfo(generationValue, systemId, workSpecIdValue)
            } else {
                result = null
            }
        } finally {
            cursor.close()
            statement.release()
        }
        return result
    }

    /**
     * For each dimension, playTimeNanos is turned into milliseconds and divided by the fling
     * duration to get spline progress (1.0 when the duration is 0 or less). The spline's velocity
     * coefficient is then scaled by distance/duration and by 1000 for per-second units and signed
     * like the initial fling velocity. The result vector is created once from initialValue, shares
     * third with getVelocityFromNanos, and is overwritten on each call.
     */
    fun computeVelocity(playTimeNanos: Long, initialValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        if (third as AnimVector? == null) {
            third = initialValue.newVector()
        }
        val vector = third as AnimVector?
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
        val size = vector.size()
        for (index in 0 until size) {
            val velocityVector = third as AnimVector?
                ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
            val animations = owner as FloatAnimations
            val velocity = initialVelocity.get(index)
            // Integer division truncates sub-millisecond time: 1_999_999 ns becomes 1 ms.
            val playTimeMillis = playTimeNanos / 1000000L
            val flingInfo = (animations.flingCalculator as FlingCalculator).flingInfo(velocity)
            val duration = flingInfo.duration
            val velocityCoefficient = FlingSpline.deriveSplineInfo(
                if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f
            ).velocityCoefficient
            // For example, coefficient 0.8, distance 300 and duration 500 give 0.8*300/500*1000 =
            // 480, negated when the initial velocity is negative.
            velocityVector.set(
                index,
                Math.signum(flingInfo.initialVelocity) * velocityCoefficient * flingInfo.distance / duration * 1000.0f
            )
        }
        return third as AnimVector?
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
    }

    /**
     * Builds a player-based loader from the Context in owner. The selection parameters set
     * forceHighestBitrate and clear allowAdaptive, and the decoder factory receives a codec option
     * map holding the INPUT_LIMIT value. second, third and fourth are passed as nullable source
     * options, clock and log session id.
     */
    override fun createAssetLoader(
        editedItem: EditedItem,
        looper: Looper,
        listener: LoaderListener,
        compositionConfig: CompositionConfig
    ): LoaderBase {
        val extractorsFactory = ExtractorsFactory()
        val sourceFactory = SourceFactory(owner as Context, extractorsFactory)
        val parametersBuilder = ParametersBuilder()
        parametersBuilder.forceHighestBitrate = true
        parametersBuilder.allowAdaptive = false
        val parameters = Parameters(parametersBuilder)
        val selectorAdapter = SelectorAdapter(parameters)
        val codecOptions = HashMap<Any?, Any?>()
        codecOptions[CodecKeys.INPUT_LIMIT.key] = 144179200
        val decoderSelector = DecoderSelector()
        val decoderFactory = DecoderFactory(decoderSelector, codecOptions)
        return PlayerAssetLoader(
            owner as Context,
            editedItem,
            sourceFactory,
            second as SourceOptions?,
            compositionConfig.mode,
            looper,
            listener,
            third as PlaybackClock?,
            selectorAdapter,
            fourth as LogSessionId?,
            decoderFactory
        )
    }

    /**
     * Returns the instance stored under key when it already has the type of modelClass; otherwise
     * it creates one and stores it, calling b() on any instance it displaces. Everything runs
     * while holding the SyncObject in fourth, so concurrent calls for one key see a single
     * creation.
     */
    fun getOrCreateViewModel(key: String, modelClass: KClass<*>): x0_2 {
        var viewModel: x0_2?
        synchronized(fourth as SyncObject) {
            val store = owner as c1_2
            viewModel = store.a.get(key) as x0_2?
            if (modelClass.isInstance(viewModel)) {
                val factory = second as z0_2
                if (factory is u0) {
                    val lifecycle = factory.d
                    if (lifecycle != null) {
                        // When d is non-null, e is required too; the !! throws if it is null.
                        val registry = factory.e!!
                        r0_2.a(viewModel!!, registry, lifecycle)
                    }
                }
            } else {
                // Each creation gets its own copy of the default extras with key added under
                // b1_2.b, leaving the defaults in third unchanged.
                val extras = MutableExtras(third as Extras)
                extras.map.put(b1_2.b, key)
                val factory = second as z0_2
                // Creation falls through three factory calls, moving to the next only when the
                // previous one throws AbstractMethodError; any other exception propagates while
                // the lock is held.
                viewModel = try {
                    factory.b(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.c(modelClass.java, extras)
                    } catch (e1: AbstractMethodError) {
                        factory.a(modelClass.java)
                    }
                }
                val targetStore = owner as c1_2
                // The new instance replaces any entry of another type under the same key, and b()
                // is called on that previous entry.
                val previous = targetStore.a.put(key, viewModel) as x0_2?
                previous?.b()
            }
        }
        return viewModel as x0_2
    }

    /**
     * Returns true only when every track has a known expected count (-1 means unknown) and has
     * received exactly that many items; an empty list returns true. The first pass rejects any
     * unknown count before sizes are compared, so [2 of 2, -1] gives false.
     */
    fun allTracksComplete(): Boolean {
        val tracks = owner as ArrayList<TrackRecord>
        for (index in 0 until tracks.size) {
            if (tracks[index].expectedCount == -1) {
                return false
            }
        }
        for (index in 0 until tracks.size) {
            val track = tracks[index]
            if (track.expectedCount != track.received.size) {
                return false
            }
        }
        return true
    }

    /**
     * The insert runs inside a transaction. endTransaction in finally commits only if
     * setTransactionSuccessful was reached, so an exception from the inserter leaves nothing
     * written.
     */
    fun insertSystemIdInfo(systemIdInfo: SystemIdInfo) {
        val db = owner as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (second as SystemIdInfoInserter).insert(systemIdInfo)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The next search starts at the end of this match, or one further after an empty match so the
     * same empty position is not found again. An empty match at 4 resumes at 5, and a match ending
     * at 5 resumes at 5. It returns null once the start passes the end of the text or nothing else
     * matches.
     */
    fun nextMatch(): SessionCoordinator? {
        val text = second as CharSequence
        val matcher = owner as Matcher
        val i = matcher.end() + (if (matcher.end() == matcher.start()) 1 else 0)

        if (i <= text.length) {
            val nextMatcher = matcher.pattern().matcher(text)
            if (!nextMatcher.find(i)) {
                return null
            }
            return SessionCoordinator(nextMatcher, text)
        }
        return null
    }

    /**
     * With directDispatch, the pending update runs on the executor and the trace section ends
     * here; otherwise an EngineTask for the engine is posted to the queue instead.
     */
    fun releaseOrNotify() {
        if ((fourth as PlaybackEngine).directDispatch) {
            val executor = owner as Executor
            val update = second as PendingUpdate?
            executor.execute(PipeTask(23, update))
            PlaybackTrace.endSection()
            return
        }
        val queue = third as TaskQueue
        val engine = fourth as PlaybackEngine
        queue.post(EngineTask(engine, 3), true)
    }

    /**
     * Does nothing without a current user, and runCatching swallows any API failure, so callers
     * see neither an error nor a result.
     */
    suspend fun syncFlag(flagKey: String) {
        val store = second as TrackingStore
        val userId = store.currentUserId() ?: return
        runCatching {
            (third as ApiExecutor).execute { api -> api.syncFlag(flagKey, userId) }
        }
    }

    /**
     * Promotes waiting calls to running under the instance lock and submits them after releasing
     * it. A call whose host already has 5 calls stays queued, while later calls are still
     * considered. For example, with 63 running and ready [A(host at 5), B(host at 2), C], A is
     * skipped, B is promoted to make 64, and the loop breaks before C.
     */
    fun runNextCalls() {
        val executableCalls = ArrayList<QueuedCall>()
        synchronized(this) {
            val iterator = (second as ArrayDeque<QueuedCall>).iterator()
            while (iterator.hasNext()) {
                val call = iterator.next()
                // at most 64 running calls, and at most 5 per host
                if ((third as ArrayDeque<QueuedCall>).size >= 64) {
                    break
                }
                if (call.callsPerHost.get() < 5) {
                    iterator.remove()
                    call.callsPerHost.incrementAndGet()
                    executableCalls.add(call)
                    (third as ArrayDeque<QueuedCall>).add(call)
                }
            }
            synchronized(this) {
                (third as ArrayDeque<*>).size
                (fourth as ArrayDeque<*>).size
            }
        }
        // Reading executor creates the pool if needed. If the pool is shut down, each promoted
        // call is undone (host count decremented, removed from running) and then failed with an
        // InterruptedIOException that has no cause.
        val isShutdown = (executor as ThreadPoolExecutor).isShutdown
        if (isShutdown) {
            for (index in 0 until executableCalls.size) {
                val call = executableCalls[index]
                call.callsPerHost.decrementAndGet()
                synchronized(this) {
                    (third as ArrayDeque<QueuedCall>).remove(call)
                }
                val ioException = InterruptedIOException("executor rejected")
                ioException.initCause(null)
                call.realCall.noMoreExchanges(ioException)
                call.responseCallback.onFailure(ioException)
            }
        } else {
            for (index in 0 until executableCalls.size) {
                val call = executableCalls[index]
                val service = executor
                val realCall = call.realCall
                var submitted = false
                // A rejected submission fails the call with the rejection as its cause. Because
                // submitted stays false, finally then calls onCallFinished through the client's
                // dispatcher, which releases the host slot and the running slot.
                try {
                    (service as ThreadPoolExecutor).execute(call)
                    submitted = true
                } catch (e: RejectedExecutionException) {
                    val ioException = InterruptedIOException("executor rejected")
                    ioException.initCause(e)
                    call.realCall.noMoreExchanges(ioException)
                    call.responseCallback.onFailure(ioException)
                } finally {
                    if (!submitted) {
                        realCall.client.dispatcher.onCallFinished(call)
                    }
                }
            }
        }
    }

    /**
     * A second exporter for the same track type fails checkState instead of replacing the first.
     */
    fun registerSampleExporter(trackType: Int, sampleExporter: SampleExporter) {
        val exporters = second as SparseArray<SampleExporter>
        Helpers.checkState(
            "Exactly one SampleExporter can be added for each track type.",
            !MediaUtil.contains(exporters, trackType)
        )
        exporters.put(trackType, sampleExporter)
    }

    /**
     * Releases the processor first and then schedules the follow-up task for this instance on the
     * main thread.
     */
    fun releaseSurface() {
        (owner as SurfaceProcessor).release()
        Helpers.runOnMain(MainTask(26, this))
    }

    /**
     * Double-checked: the first isCompleted test skips the lock once setup has succeeded, and the
     * second test under the lock stops callers that waited during the first run from running
     * runSync again. If runSync throws, ready stays incomplete and the next caller retries.
     */
    suspend fun initializeOnce() {
        val ready = second as CompletableDeferred<Unit>
        if (ready.isCompleted) {
            return
        }
        val lock = owner as Mutex
        lock.withLock {
            if (!ready.isCompleted) {
                runSync()
                ready.complete(Unit)
            }
        }
    }

    /**
     * Only in the Dispatching state is the event sent again with the cancel flag (last argument
     * true), at the root position of the local origin. The state becomes NotDispatching in every
     * case, and missing layout coordinates throw only when a cancel is actually sent.
     */
    fun cancelDispatch(event: PointerEvent) {
        if (second as DispatchState? == DispatchState.Dispatching) {
            val coordinates = owner as LayoutCoords? ?: throw IllegalStateException("layoutCoordinates not set")
            PointerEvents.dispatch(event, coordinates.localToRoot(0L), CancelTask(2, fourth as InteropFilter?), true)
        }
        second = DispatchState.NotDispatching
    }

    /**
     * Returns an empty list without a user. Unlike the other flag calls, fetch errors are not
     * caught and propagate. A successful result is saved on the store's dispatcher context before
     * it is returned.
     */
    suspend fun tryGetAndInitFlags(): List<Any?> {
        val store = second as TrackingStore
        val userId = store.currentUserId() ?: return emptyList()
        val flags = (third as ApiExecutor).execute { api -> api.fetchFlags(userId) } as List<Any?>
        withContext(TrackingRules.contextFor(store.dispatcher)) {
            store.saveFlags(flags)
        }
        return flags
    }

    /**
     * Flushes only when recordEvent accepted and stored the event, so rejected names trigger no
     * network call.
     */
    suspend fun sendEvent(
        eventName: String,
        params: Map<String, String> = emptyMap(),
        timestamp: String? = null,
        eventId: String? = null,
    ) {
        if (recordEvent(eventName, params, timestamp, eventId)) {
            flushEvents()
        }
    }

    /**
     * Stores the event without flushing, and discards any failure while recording, including one
     * from the store insert.
     */
    suspend fun trySendEvent(eventType: String, params: Map<String, String> = emptyMap()) {
        runCatching {
            recordEvent(eventType, params, null, null)
        }
    }

    /**
     * Must run on the main thread. For each output config it builds an edge whose matrix is the
     * input's sensor-to-buffer transform followed by the mapping from crop rect to output size
     * with the config's rotation and mirroring. The edge keeps the input stream spec with only the
     * resolution replaced. The processor then receives the input surface request, each output is
     * linked and watched for invalidation, and invalidation of the input edge is tied to the whole
     * map.
     */
    fun setupSurfaceTransform(input: TransformInput): OutputMap {
        val processor = owner as SurfaceProcessor?
        Helpers.checkMainThread()
        val prefix = "[" + (fourth as String?) + "] "
        val processorText = processor.toString()
        val inputEdge = input.inputEdge
        val outputConfigs = input.outputConfigs
        Helpers.logDebug(
            "SurfaceProcessorNode",
            prefix + "SurfaceProcessorNode Transform (Processor=" + processorText + "\n   inputEdge = " + inputEdge
        )
        for (config in outputConfigs) {
            Helpers.logDebug("SurfaceProcessorNode", "   outputConfig = " + (config as OutConfig))
        }
        // third is replaced on every call, so the outputs linked below and the invalidation task
        // refer to this transform's map.
        third = OutputMap()
        for (item in outputConfigs) {
            val config = item as OutConfig
            val outputs = third as OutputMap
            val cropRect = config.cropRect
            val rotation = config.rotationDegrees
            val mirroring = config.mirroring
            val matrix = Matrix(inputEdge.sensorToBufferTransform)
            val cropRectF = RectF(cropRect)
            val size = config.size
            matrix.postConcat(TransformUtils.rectToRect(cropRectF, TransformUtils.sizeToRectF(size), rotation, mirroring))
            // The rotated crop has to match the aspect of the output size; a 1920x1080 crop
            // rotated by 90 becomes 1080x1920 and must fit an output of that shape.
            Checks.checkTrue(
                TransformUtils.matchesAspect(TransformUtils.rotateSize(rotation, TransformUtils.rectSize(cropRect)), false, size)
            )
            val rect = Rect(0, 0, size.width, size.height)
            val builder = inputEdge.streamSpec.toBuilder()
            builder.resolution = size
            val streamSpec = builder.build()
            outputs.put(
                config,
                SurfaceEdge(
                    config.targets,
                    config.format,
                    streamSpec,
                    matrix,
                    false,
                    rect,
                    inputEdge.rotationDegrees - rotation,
                    -1,
                    inputEdge.mirroring != mirroring
                )
            )
        }
        // The surface request carries the camera handle from second and is handed to the processor
        // only after all output edges exist.
        processor!!.onInputSurface(inputEdge.createSurfaceRequest(second as CameraHandle?, true))
        for (entry in (third as OutputMap).entries) {
            sendSurfaceOutput(inputEdge, entry)
            (entry.value as SurfaceEdge).addOnInvalidatedListener(OutputListener(this, inputEdge, entry, 0))
        }
        val outputs = third as OutputMap
        inputEdge.invalidatedListeners.add(InvalidateTask(4, outputs))
        return third as OutputMap
    }

    /**
     * Reading the lazy flag in fourth evaluates it on first access; the result is true while that
     * flag is false.
     */
    override fun isNotReady(): Boolean = !(fourth as Lazy<Boolean>).value

    /**
     * The LinkedHashSet in fourth removes duplicates: only the first enqueue of an input reaches
     * the dispatcher, at priority -1.
     */
    fun enqueue(input: EventInput) {
        if ((fourth as LinkedHashSet<Any?>).add(input)) {
            (second as EventDispatcher).addInput(this, input, -1)
        }
    }

    /**
     * Only priorities 0 and 1 are accepted; other values throw IllegalArgumentException before
     * anything is added.
     */
    fun enqueueWithPriority(input: PriorityInput, priority: Int) {
        require(priority == 1 || priority == 0) { "Unsupported priority value: $priority" }
        if ((fourth as LinkedHashSet<Any?>).add(input)) {
            (second as EventDispatcher).addInput(this, input, priority)
        }
    }

    /**
     * The duration of the whole vector is the longest duration of any dimension; dimensions of 200
     * ms and 350 ms give 350 ms, and an empty vector gives 0.
     */
    override fun getMaxDuration(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        val size = initialValue.size()
        var maxDuration = 0L
        for (index in 0 until size) {
            maxDuration = Math.max(
                maxDuration,
                (owner as FloatAnimations).get(index).getDurationNanos(
                    initialValue.get(index),
                    targetValue.get(index),
                    initialVelocity.get(index)
                )
            )
        }
        return maxDuration
    }

    /**
     * Returns false only when the quirk flag is set and the intrinsic zoom ratio of the active
     * physical camera is computed as 1 or more. Every other path returns true, including an unset
     * flag, an API level below 29, missing metadata, a missing physical id, and a failed ratio.
     */
    override suspend fun shouldUseTorchAsFlash(frameMetadata: suspend () -> FrameInfo?): Boolean {
        val hasQuirk = fourth as Lazy<Boolean>
        Log.d(
            "CXCP",
            "shouldUseTorchAsFlash: hasUwCameraUnderexposedFlashCaptureQuirk = " + hasQuirk.value
        )
        if (!hasQuirk.value) {
            return true
        }
        if (Build.VERSION.SDK_INT < 29) {
            Log.w(
                "CXCP",
                "shouldUseTorchAsFlash: API level is too low to know if it's ultra wide camera, defaulting to workaround for safety."
            )
            return true
        }
        // frameMetadata is invoked only after the cheaper checks pass, since it is a suspending
        // supplier.
        val metadata = frameMetadata()
        if (metadata == null) {
            Log.w("CXCP", "shouldUseTorchAsFlash: frameMetadata is null, defaulting to workaround for safety.")
            return true
        }
        val key = CaptureResult.LOGICAL_MULTI_CAMERA_ACTIVE_PHYSICAL_ID
        val cameraId = metadata.get(key) as String?
        var isUltraWide: Boolean? = null
        if (cameraId == null) {
            Log.w(
                "CXCP",
                "isUltraWideCamera: could not get active physical camera ID to identify if it's ultra wide camera."
            )
        } else {
            val lookup = second as CameraLookup
            CameraIds.validate(cameraId)
            val cameraMetadata = CameraLookup.metadataFor(lookup, cameraId)
            val calculator = third as ZoomCalculator
            // A failure in the view-angle step is rethrown as IllegalStateException and caught by
            // the outer catch, so any failure yields a null ratio.
            val intrinsicZoomRatio: Float? = try {
                val defaultAngle = calculator.defaultAngle(cameraMetadata)
                val viewAngle: Int = try {
                    ZoomCalculator.viewAngle(ZoomCalculator.focalLength(cameraMetadata), ZoomCalculator.sensorSize(cameraMetadata))
                } catch (e: Exception) {
                    throw IllegalStateException("Failed to get a valid view angle", e)
                }
                // Ratio of default to current view angle: 60 / 120 gives 0.5, which is below 1 and
                // counts as ultra wide.
                defaultAngle / viewAngle
            } catch (e: Exception) {
                Log.e("CXCP", "Failed to get the intrinsic zoom ratio", e)
                null
            }
            if (intrinsicZoomRatio != null) {
                Log.d("CXCP", "isUltraWideCamera: cameraId = " + cameraId + ", intrinsicZoomRatio = " + intrinsicZoomRatio)
                isUltraWide = intrinsicZoomRatio < 1.0f
            } else {
                Log.w("CXCP", "isUltraWideCamera: could not calculate intrinsic zoom ratio.")
            }
        }
        return isUltraWide ?: true
    }

    /**
     * Each call resolves all four providers afresh and wraps their results in a new instance
     * through the four-slot constructor; nothing is cached.
     */
    override fun get(): Any {
        val executor = (owner as InstanceProvider).get() as Executor
        val registry = (second as InstanceProvider).get() as BackendRegistry
        val scheduler = (third as WorkSchedulerProvider).get() as WorkScheduler
        val store = (fourth as InstanceProvider).get() as PersistedEventStore
        return SessionCoordinator(executor, registry, scheduler, store)
    }

    /**
     * Completes the Completer in owner with null when encoding stops.
     */
    override fun onEncodeStop() {
        (owner as Completer).set(null)
    }

    /**
     * Records the latest output config of the audio encoder on the recorder.
     */
    override fun onOutputConfigUpdate(config: OutputConfig) {
        (fourth as VideoRecorder).audioOutputConfig = config
    }

    /**
     * Orientation, location and timestamp entries replace any previous entry of the same kind.
     * Key/value entries collect in the set, so equal entries are kept once, and any other entry
     * type throws.
     */
    fun addMetadata(entry: MetadataEntry) {
        if (entry is OrientationData) {
            owner = entry
            return
        }
        if (entry is LocationData) {
            second = entry
            return
        }
        if (entry is TimestampData) {
            fourth = entry
            return
        }
        if (entry !is KeyValueEntry) {
            throw IllegalArgumentException("Unsupported metadata")
        }
        (third as HashSet<Any?>).add(entry)
    }

    /**
     * Forwards an encode error only while the recorder has no audio error yet, so only the first
     * error reaches the sink.
     */
    override fun onEncodeError(error: EncodeError) {
        if ((fourth as VideoRecorder).audioError == null) {
            (second as ErrorSink).accept(error)
        }
    }

    /**
     * Marks the flag resolved locally only after the API call succeeds; returns false when there
     * is no user or the API call fails.
     */
    suspend fun resolveFlag(flagKey: String): Boolean {
        val store = second as TrackingStore
        val userId = store.currentUserId() ?: return false
        val result = runCatching {
            (third as ApiExecutor).execute { api -> api.resolveFlag(flagKey, userId) }
        }
        val succeeded = result.isSuccess
        if (succeeded) {
            withContext(TrackingRules.contextFor(store.dispatcher)) {
                store.markFlagResolved(flagKey)
            }
        }
        return succeeded
    }

    /**
     * Links one output edge: the transformation info gets a camera handle only when the input
     * carries a camera transform. The check fails a second link on the same edge, and hasConsumer
     * is set before the surface future resolves, so the edge stays claimed even if that future
     * fails. The future is transformed by SurfaceOutputFunction on the main executor, and the
     * CallbackHolder receives the outcome.
     */
    fun sendSurfaceOutput(input: SurfaceEdge, entry: Map.Entry<*, *>) {
        val output = entry.value as SurfaceEdge
        Helpers.logDebug("SurfaceProcessorNode", "     -> outputEdge = " + output)
        val resolution = input.streamSpec.resolution
        val cropRect = (entry.key as OutConfig).cropRect
        val camera = if (input.hasCameraTransform) second as CameraHandle? else null
        val rotation = (entry.key as OutConfig).rotationDegrees
        val mirroring = (entry.key as OutConfig).mirroring
        val transformationInfo = TransformationInfo(resolution, cropRect, camera, rotation, mirroring)
        val format = (entry.key as OutConfig).format
        Helpers.checkMainThread()
        output.checkNotClosed()
        Checks.checkState("Consumer can only be linked once.", !output.hasConsumer)
        output.hasConsumer = true
        val settableSurface = output.settableSurface
        FutureUtils.addCallback(
            FutureUtils.transformAsync(
                settableSurface.getSurfaceFuture(),
                SurfaceOutputFunction(output, settableSurface, format, transformationInfo, null),
                MainExecutor.instance()
            ),
            CallbackHolder(this, 26, output),
            MainExecutor.instance()
        )
    }

    /**
     * Until the muxer exists, audio is wrapped in CopiedEncodedData and buffered, or dropped while
     * stopping, and the original is closed either way. The muxer starts only once a video keyframe
     * has been seen. After that, use closes each buffer even if writeAudio throws. audioState 3 is
     * the state this code treats as audio not enabled.
     */
    @Throws(Exception::class)
    override fun onEncodedData(encodedData: EncodedData) {
        val recording = third as ActiveRecording?
        val recorder = fourth as VideoRecorder
        if (recorder.audioState == 3) {
            encodedData.close()
            throw AssertionError("Audio is not enabled but audio encoded data is being produced.")
        }
        if (recorder.activeMuxer == null) {
            if (!recorder.stopping) {
                recorder.audioBuffer.enqueue(CopiedEncodedData(encodedData))
                if (recorder.videoKeyframe != null) {
                    Helpers.logDebug("Recorder", "Received audio data. Starting muxer...")
                    recorder.startMuxer(recording)
                } else {
                    Helpers.logDebug("Recorder", "Cached audio data while we wait for video keyframe before starting muxer.")
                }
            } else {
                Helpers.logDebug("Recorder", "Drop audio data since recording is stopping.")
            }
            encodedData.close()
            return
        }
        encodedData.use {
            recorder.writeAudio(it, recording)
        }
    }

    /**
     * The result reflects only whether the API call succeeded, not what it returned; no user gives
     * false.
     */
    suspend fun getMatchingFlag(flagKey: String): Boolean {
        val store = second as TrackingStore
        val userId = store.currentUserId() ?: return false
        return runCatching {
            (third as ApiExecutor).execute { api -> api.matchFlag(flagKey, userId) }
        }.isSuccess
    }

    /**
     * Per-dimension velocities are written into one vector in third, created from initialVelocity
     * on the first call and shared with computeVelocity, so each call overwrites the vector the
     * previous call returned.
     */
    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        if (third as AnimVector? == null) {
            third = initialVelocity.newVector()
        }
        val vector = third as AnimVector?
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
        val size = vector.size()
        for (index in 0 until size) {
            val velocityVector = third as AnimVector?
                ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
            velocityVector.set(
                index,
                (owner as FloatAnimations).get(index).getVelocityFromNanos(
                    playTimeNanos,
                    initialValue.get(index),
                    targetValue.get(index),
                    initialVelocity.get(index)
                )
            )
        }
        return third as AnimVector?
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
    }

    /**
     * Acts only while progressPriority is 0. It picks the handler for priority -1 and records it
     * with the input as the active progress. With a non-null event it notifies that handler and
     * stores a StartedEvent only if none is stored yet; with a null event the state is claimed but
     * nothing is notified.
     */
    fun dispatchStarted(input: EventInput, event: NavEvent?) {
        val dispatcher = second as EventDispatcher
        if (dispatcher.progressPriority == 0) {
            val handler = dispatcher.findHandler(-1)
            dispatcher.progressHandler = handler
            dispatcher.progressPriority = -1
            dispatcher.progressInput = input
            if (event != null) {
                if (handler != null) {
                    handler.onStarted(event)
                }
                val state = dispatcher.startedState
                val started = StartedEvent(event)
                state.compareAndSet(null, started)
            }
        }
    }

    /**
     * If any change is already consumed, the gesture is cancelled instead of dispatched. Otherwise
     * the event goes through the filter. If the state is then Dispatching, the final pass consumes
     * every change, and the intercept flag of the motion event follows the filter's
     * disallowIntercept.
     */
    fun dispatchPointerEvent(event: PointerEvent, isFinalPass: Boolean) {
        val filter = fourth as InteropFilter
        val changes = event.changes
        val size = (changes as Collection<*>).size
        for (index in 0 until size) {
            if (((changes as List<*>)[index] as PointerChange).isConsumed()) {
                cancelDispatch(event)
                return
            }
        }
        val coordinates = owner as LayoutCoords? ?: throw IllegalStateException("layoutCoordinates not set")
        PointerEvents.dispatch(event, coordinates.localToRoot(0L), DispatchTask(this, 0, filter), false)
        if (second as DispatchState? == DispatchState.Dispatching) {
            if (isFinalPass) {
                val count = (changes as Collection<*>).size
                for (index in 0 until count) {
                    ((changes as List<*>)[index] as PointerChange).consume()
                }
            }
            val motionEvent = event.motionEvent
            if (motionEvent != null) {
                motionEvent.shouldIntercept = !filter.disallowIntercept
            }
        }
    }

    /**
     * Uses second as the reused value vector, created from initialValue on the first call and
     * overwritten on each call.
     */
    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        if (second as AnimVector? == null) {
            second = initialValue.newVector()
        }
        val vector = second as AnimVector?
            ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
        val size = vector.size()
        for (index in 0 until size) {
            val valueVector = second as AnimVector?
                ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
            valueVector.set(
                index,
                (owner as FloatAnimations).get(index).getValueFromNanos(
                    playTimeNanos,
                    initialValue.get(index),
                    targetValue.get(index),
                    initialVelocity.get(index)
                )
            )
        }
        return second as AnimVector?
            ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
    }

    /**
     * With a non-empty pending list it syncs inside the engine's transactor; with a null or empty
     * list it refreshes with false. Either result goes to resultSink.
     */
    suspend fun runSync() {
        val engine = fourth as SyncEngine
        val pending = third as List<*>?
        val result: SyncResult
        if (pending != null && !pending.isEmpty()) {
            result = engine.transactor().run { engine.syncWith(this@SessionCoordinator) } as SyncResult
        } else {
            result = SyncEngine.refresh(engine, false) as SyncResult
        }
        engine.resultSink.onResult(result)
    }

    /**
     * Returns false without storing when the name is in neither allowed set, or when it is a
     * consent event and tracking is not allowed. Keys left empty after cleaning are dropped, and
     * keys that collide after cleaning keep the last value, so 'a-b' and 'ab' both become 'ab'.
     * The event is stored on the store's dispatcher context, and true is returned.
     */
    suspend fun recordEvent(
        name: String,
        params: Map<String, String>,
        timestamp: String?,
        eventId: String?
    ): Boolean {
        val store = second as TrackingStore
        // Trimming happens before the 64-char cut, so '  purchase ' becomes 'purchase' and
        // surrounding spaces never count toward the limit.
        val eventName = name.trim().take(64)
        if (!TrackingRules.allowedEvents.contains(eventName) && !TrackingRules.consentEvents.contains(eventName)) {
            return false
        }
        if (TrackingRules.consentEvents.contains(eventName) && !store.isTrackingAllowed()) {
            return false
        }
        // At most 32 params; keys keep only letters, digits and '_' (64 chars), values are cut to 256 chars.
        val sanitizedParams = params.entries.take(32).associate { (key, value) ->
            key.filter { it.isLetterOrDigit() || it == '_' }.take(64) to value.take(256)
        }.filter { it.key.length > 0 }
        // An unparsable timestamp falls back to the current time instead of failing; a parsable
        // one is re-serialized in the ISO-8601 form of Instant.
        val eventTimestamp = if (timestamp != null) {
            runCatching { Instant.parse(timestamp).toString() }.getOrNull() ?: Instant.now().toString()
        } else {
            Instant.now().toString()
        }
        // A supplied id is kept only if UUID.fromString accepts it; otherwise a random UUID
        // replaces it.
        val id = if (eventId != null && runCatching { UUID.fromString(eventId) }.isSuccess) {
            eventId
        } else {
            UUID.randomUUID().toString()
        }
        val userId = store.currentUserId()
        val event = TrackedEvent(id, eventName, userId, sanitizedParams, eventTimestamp)
        withContext(TrackingRules.contextFor(store.dispatcher)) {
            store.insertEvent(event)
        }
        return true
    }

    /**
     * Created on first access under the instance lock: no core threads, an unbounded maximum, a 60
     * s idle timeout and a SynchronousQueue, so each task either reuses an idle thread or starts a
     * new one. The 64-call and per-host limits in runNextCalls are what bound how many run at
     * once.
     */
    val executor: ExecutorService
        @Synchronized get() {
            if (owner as ThreadPoolExecutor? == null) {
                val name = HttpUtil.clientName + " Dispatcher"
                owner = ThreadPoolExecutor(
                    0,
                    Int.MAX_VALUE,
                    60L,
                    TimeUnit.SECONDS,
                    SynchronousQueue<Runnable>(),
                    NamedThreadFactory(name, false)
                )
            }
            return owner as ThreadPoolExecutor
        }

    /**
     * Matches hosts by exact string equality and returns null when neither deque holds a call for
     * host.
     */
    fun findCallByHost(host: String): QueuedCall? {
        // Check running calls first
        for (call in third as ArrayDeque<QueuedCall>) {
            if ((call.realCall.originalRequest.url as Url).host == host) {
                return call
            }
        }
        // Check queued calls
        for (call in second as ArrayDeque<QueuedCall>) {
            if ((call.realCall.originalRequest.url as Url).host == host) {
                return call
            }
        }
        return null
    }

    /**
     * Removing a call that is not in the given deque throws AssertionError. The removal happens
     * under the lock, but runNextCalls is called only after it is released, and it runs after
     * every successful finish so that freed capacity is used.
     */
    fun finishCall(calls: ArrayDeque<Any?>, call: Any?) {
        synchronized(this) {
            if (!calls.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        runNextCalls()
    }

    /**
     * fourth holds the reused end-velocity vector, created from initialVelocity on the first call
     * and overwritten on each call.
     */
    override fun getEndVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        if (fourth as AnimVector? == null) {
            fourth = initialVelocity.newVector()
        }
        val vector = fourth as AnimVector?
            ?: throw UninitializedPropertyAccessException("lateinit property endVelocityVector has not been initialized")
        val size = vector.size()
        for (index in 0 until size) {
            val endVelocityVector = fourth as AnimVector?
                ?: throw UninitializedPropertyAccessException("lateinit property endVelocityVector has not been initialized")
            endVelocityVector.set(
                index,
                (owner as FloatAnimations).get(index).getEndVelocity(
                    initialValue.get(index),
                    targetValue.get(index),
                    initialVelocity.get(index)
                )
            )
        }
        return fourth as AnimVector?
            ?: throw UninitializedPropertyAccessException("lateinit property endVelocityVector has not been initialized")
    }

    companion object {
        /**
         * A handler is added once per coordinator through the set in third. A handler already
         * bound to a dispatcher throws, and a new one goes to the front of the dispatcher's
         * handler deque and is bound to this coordinator before the enabled state is recomputed.
         */
        @JvmStatic
        fun registerHandler(coordinator: SessionCoordinator, handler: EventHandler) {
            if ((coordinator.third as LinkedHashSet<EventHandler>).add(handler)) {
                val dispatcher = coordinator.second as EventDispatcher
                require(handler.dispatcher == null) { "Handler '$handler' is already registered with a dispatcher" }
                dispatcher.handlers.addFirst(handler)
                handler.dispatcher = coordinator
                dispatcher.updateEnabledState()
            }
        }
    }
}
