/*
 * Runs one of many small deferred actions, chosen by the integer kind fixed at construction: kinds
 * 0 to 28 each have their own branch, and any other value (29 from one constructor) takes the
 * final branch. Each branch casts first, second and third to the types it expects, so a caller
 * must put objects in the positions that kind reads, or run throws ClassCastException. The actions
 * cover work cancellation and completion, video encoder session setup, codec stop and flush, audio
 * stream callbacks, capture and preview surfaces, playback queue updates, HTTP callbacks, font
 * loading and completer-backed blocks. No state is shared between branches; each acts only on the
 * objects it was given. The secondary constructors reorder or drop arguments and fix kind, so a
 * caller need not know the slot layout.
 */
package app.task

import android.graphics.Bitmap
import android.media.AudioTrack
import android.os.Build
import android.os.Handler
import android.util.Pair
import android.view.SurfaceView
import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
import androidx.lifecycle.e0_2
import androidx.work.impl.WorkDatabase
import async.Completer
import async.TrackedFuture
import audio.EncoderSettingsBuilder
import audio.ReleaseListener
import audiocompat.AudioTrackCompat
import audiosource.AudioInput
import audiosource.AudioStreamWrapper
import audiosource.PlaybackConfigCallback
import audiotrack.ReleaseExecutorHolder
import callbacks.ConfigureCallback
import camcore.CameraDetails
import camcore.DynamicRangeSpec
import camcore.PendingSurface
import camcore.StateOrdinals
import camera.CallbackRegistry
import camera.CameraInfoProvider
import camera.InputTimebase
import camera.ResultDelivery
import camera.SessionBuilder
import camera.SessionBuilderBase
import camera.StateObserver
import camera2.CaptureCallbackAdapter
import cameraid.CameraKeys
import capture.BitmapConsumer
import capture.CaptureRequestTask
import capture.CaptureSession
import capture.CaptureToken
import capture.IndexedTask
import checks.Checks
import collect.ReadOnlyCollection
import collect.ReadOnlyListBuilder
import compat.CallbackTask
import compat.StateNames
import compat.SurfaceControls
import compat.SyncGroups
import config.ProfileConfigSupplier
import core.CameraHandle
import dbutil.DbQueries
import emoji.FontLoaderConfig
import encoder.CodecEncoder
import encoder.CodecSurfaceInput
import encoder.DataSpaceInfo
import encoder.EncodeFailure
import encoder.EncoderEventListener
import encoder.EncoderSettings
import encoder.ListenerTask
import encoder.ObservableSource
import encoder.SurfaceEncoderInput
import executors.LoadCallback
import executors.SerialExecutor
import fonts.FontMetadataLoader
import fonts.LoadCallbackBridge
import fonts.MetadataLoader
import futures.FailedFuture
import futures.FutureUtils
import futuretypes.PendingResult
import http.HttpCall
import http.HttpResponse
import http.ResponseCallback
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import layout.RequestFiller
import listeners.CameraListener
import logging.Logs
import lookup.Lookups
import media.FrameInfo
import media.PeriodInfo
import playback.EventForwarder
import playback.PlayerImpl
import playback.QueueUpdate
import preview.Relay
import quirks.VideoQuirks
import recorder.AudioStreamCallback
import recorder.CameraCaptureListener
import recorder.EncoderSession
import recorder.MediaSettings
import recorder.RecorderCore
import recorder.RecorderSurfaceHandler
import recorder.SessionFutureTask
import recorder.SessionTask
import recorder.SimpleTask
import selector.PeriodQueueTracker
import supply.ValueSupplier
import support.FutureAdapter
import support.SqlQuery
import textsel.MenuModeCallback
import textsel.SelectionController
import textsel.SelectionMenu
import textsel.SelectionSession
import tracks.LoadInfo
import tracks.PeriodId
import transactions.TransactionFactory
import usecases.UseCaseCoordinator
import videoconfig.DefaultConfigSupplier
import videoconfig.EncoderInfoResolver
import view.SurfaceViewPreview
import workimpl.ExecutionListener
import workimpl.RunToken
import workimpl.WorkController
import workimpl.WorkProcessor
import workimpl.WorkerRunner
import workmodel.ProcessorRef
import workmodel.SharedCallback
import worklog.StartExtras
import worklog.WorkLogger

/** Runnable that performs one of several deferred actions, selected by [kind]. */
class MultiTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {
    /**
     * Runs only the branch for kind; a value outside 0 to 28 falls to the else branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val database = first as WorkDatabase
                val workName = second as String?
                val callback = third as WorkController?
                val dao = database.C()
                // The single placeholder is bound to workName, so the result holds ids of work
                // specs linked to that name whose state code is not 2, 3 or 5.
                val query = SqlQuery.acquire(1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                query.bindString(1, workName)
                val db = dao.database
                db.checkNotSuspending()
                val cursor = DbQueries.lookupCursor(db, query)
                // The cursor is closed and the query released in the finally block, even when
                // reading a row throws.
                val ids = try {
                    // The list is presized from the cursor's row count.
                    val list = ArrayList<String?>(cursor.count)
                    while (cursor.moveToNext()) list.add(cursor.getString(0))
                    list
                } finally {
                    cursor.close()
                    query.release()
                }
                // All ids are read and the cursor closed before any cancellation runs, so
                // cancelWork never runs while the cursor is open.
                val iter2 = ids.iterator()
                while (iter2.hasNext()) WorkCanceller.cancelWork(iter2.next(), callback)
            }
            1 -> {
                val encoder = first as RecorderSurfaceHandler
                val request = second as PendingSurface
                val enc = third as InputTimebase?
                var configure = false
                // A request whose serviced future is already done keeps configure false and
                // reaches the warning branch.
                if (!request.servicedFuture.isDone) {
                    val session = encoder.recorder.videoEncoderSession
                    val st = StateOrdinals.codeOf(session.state)
                    // A session that is already serving this request keeps it.
                    configure = when (st) {
                        // Codes 0, 2 and 4 always reconfigure, while codes 1 and 3 reconfigure
                        // only for a different request. For example, code 3 with the same request
                        // object gives false, so the request is logged and ignored. Any other code
                        // throws.
                        0, 2, 4 -> true
                        1, 3 -> session.surfaceRequest !== request
                        else -> throw IllegalStateException("State " + StateNames.stateName(session.state) + " is not handled")
                    }
                }
                if (configure) {
                    val frame = encoder.recorder
                    val ex = frame.executor
                    val time = frame.sequentialExecutor
                    val handler = frame.encoderFactory
                    // A new session is always created for a reconfigure, built from the recorder's
                    // encoder factory, sequential executor and executor.
                    val newSession = EncoderSession(handler, time, ex)
                    val profile = RecorderCore.currentValue(encoder.recorder.mediaSpecSource) as MediaSettings
                    val resolver = profile.videoSettings
                    val codecCaps = EncoderInfoResolver.resolve(profile, encoder.recorder.videoCapabilities, request.dynamicRange)
                    // When the resolved codec info has a profile, the profile-aware supplier is
                    // used; otherwise the default supplier takes the same inputs without a
                    // profile.
                    var videoSpec: ValueSupplier = if (codecCaps.profile != null) {
                        val mime = codecCaps.mimeType
                        ProfileConfigSupplier().also {
                            it.mimeType = mime
                            it.inputTimebase = enc
                            it.videoSpec = resolver
                            it.surfaceSize = request.resolution
                            it.videoProfile = codecCaps.profile
                            it.dynamicRange = request.dynamicRange
                            it.expectedFrameRateRange = request.frameRateRange
                        }
                    } else {
                        DefaultConfigSupplier(codecCaps.mimeType, enc, resolver, request.resolution, request.dynamicRange, request.frameRateRange)
                    }
                    val encCaps = videoSpec.get() as EncoderSettings
                    val fe = encoder.recorder.dataSpaceFixEnabled
                    var spec: EncoderSettings = encCaps
                    // Settings are rebuilt only when the data space is UNSPECIFIED, the recorder's
                    // fix flag is on and the default-data-space quirk is present; otherwise
                    // encCaps is used unchanged.
                    if (encCaps.dataSpace == DataSpaceInfo.UNSPECIFIED) {
                        val q = VideoQuirks.QUIRKS.get(MediaCodecDefaultDataSpaceQuirk::class.java) as MediaCodecDefaultDataSpaceQuirk?
                        if (fe && q != null) {
                            spec = EncoderSettingsBuilder(1).also {
                                it.mimeType = encCaps.mimeType
                                it.profileLevel = encCaps.profileLevel
                                it.inputTimebase = encCaps.inputTimebase
                                it.resolution = encCaps.resolution
                                it.colorFormat = encCaps.colorFormat
                                it.dataSpace = encCaps.dataSpace
                                it.frameRate = encCaps.frameRate
                                it.captureFrameRate = encCaps.captureFrameRate
                                it.keyFrameInterval = encCaps.keyFrameInterval
                                it.bitrate = encCaps.bitrate
                                // This second assignment wins over the copy above, so the rebuilt
                                // settings differ from encCaps only in data space.
                                it.dataSpace = DataSpaceInfo.FALLBACK
                            }.build()
                        }
                    }
                    // The chosen settings are stored on the recorder before the session is
                    // configured.
                    encoder.recorder.videoEncoderConfig = spec
                    // Configuring is allowed only from state code 0. The session moves to code 2,
                    // takes the request, gets its setup and release futures, and starts the
                    // configure task, whose completion callback runs on the session's sequential
                    // executor.
                    val out: PendingResult = if (StateOrdinals.codeOf(newSession.state) == 0) {
                        newSession.state = 2
                        newSession.surfaceRequest = request
                        Logs.debug("VideoEncoderSession", "Create VideoEncoderSession: $newSession")
                        newSession.setupFuture = FutureAdapter.future(SessionFutureTask(newSession, 0))
                        newSession.releaseFuture = FutureAdapter.future(SessionFutureTask(newSession, 1))
                        val vf = FutureAdapter.future(SessionTask(newSession, request, spec, 0))
                        FutureUtils.addCallback(vf, CallbackTask(10, newSession), newSession.sequentialExecutor)
                        FutureUtils.nonCancelling(vf)
                    } else {
                        val p = StateNames.stateName(newSession.state)
                        // Any other state yields an already failed future naming that state
                        // instead of throwing.
                        FailedFuture(1, IllegalStateException("configure() shouldn't be called in $p"))
                    }
                    val frameSi = encoder.recorder
                    // The recorder points at the new session at once, before the configure result
                    // arrives; the result callback runs on the recorder's sequential executor.
                    frameSi.videoEncoderSession = newSession
                    FutureUtils.addCallback(out, ConfigureCallback(encoder, 3, newSession), frameSi.sequentialExecutor)
                } else {
                    Logs.warn("Recorder", "Ignore the SurfaceRequest $request isServiced: ${request.servicedFuture.isDone} VideoEncoderSession: ${encoder.recorder.videoEncoderSession} has been configured with a persistent in-progress recording.")
                }
            }
            2 -> {
                val wasCancelled = first as AtomicBoolean
                val aVar: SessionBuilderBase = second as SessionBuilder
                val flag = third as CameraCaptureListener?
                Checks.expect("Surface update cancellation should only occur on main thread.", Logs.isMainThread())
                // The flag is set before the listener is removed.
                wasCancelled.set(true)
                (aVar.repeatingBuilder.cameraCallbacks as ArrayList<Any?>).remove(flag)
                aVar.repeatingCallbacks.remove(flag)
            }
            3 -> {
                val src = first as AudioInput
                val exec = second as Executor?
                val cb = third as SharedCallback?
                if (StateOrdinals.codeOf(src.state) != 0) {
                    if (StateOrdinals.codeOf(src.state) == 1 || StateOrdinals.codeOf(src.state) == 2) {
                        throw AssertionError("The audio recording callback must be registered before the audio source is started.")
                    }
                } else {
                    src.callbackExecutor = exec
                    src.audioCallback = cb
                }
            }
            4 -> {
                val stream = first as AudioStreamWrapper
                val listener = second as AudioStreamCallback?
                val executor = third as SerialExecutor?
                val audioStreamImpl = stream.stream
                // The stream is expected not to be started when its callback changes, and it must
                // not be released.
                Checks.expect("AudioStream can not be started when setCallback.", !audioStreamImpl.isStarted.get())
                audioStreamImpl.checkNotReleased()
                audioStreamImpl.callback = listener
                audioStreamImpl.callbackExecutor = executor
                // Playback callbacks are registered only from API 29.
                if (Build.VERSION.SDK_INT >= 29) {
                    val cb = audioStreamImpl.playbackCallback
                    if (cb != null) {
                        // Any earlier registration is removed first, but the field stays set, so
                        // the check below reuses the same callback object and creates one only on
                        // the first call.
                        AudioTrackCompat.unregisterPlaybackCallback(audioStreamImpl.audioTrack, cb)
                    }
                    if (audioStreamImpl.playbackCallback == null) {
                        audioStreamImpl.playbackCallback = PlaybackConfigCallback(audioStreamImpl)
                    }
                    // The callback is registered again with the new executor.
                    AudioTrackCompat.registerPlaybackCallback(audioStreamImpl.audioTrack, executor, audioStreamImpl.playbackCallback)
                }
            }
            5 -> {
                val th = first as EncoderEventListener
                // The message and cause go into one EncodeFailure for the listener.
                th.onEncodeError(EncodeFailure(second as String?, third as Throwable?))
            }
            6 -> {
                val self = first as CodecEncoder
                val res = second as ArrayList<*>
                val sw = third as Runnable
                // At state 8 the codec is neither stopped nor flushed, but sw still runs and the
                // state handling below still applies.
                if (self.state != 8) {
                    if (!res.isEmpty()) Logs.debug(self.tag, "encoded data and input buffers are returned")
                    // The codec is flushed or stopped per stopInsteadOfFlush, and the later reset
                    // skipped, only for a surface input that is not force-stopped when the crash
                    // quirk is absent; every other case stops the codec and keeps the reset.
                    if (self.encoderInput is SurfaceEncoderInput && !self.forceStop && VideoQuirks.QUIRKS.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java) == null) {
                        if (self.stopInsteadOfFlush) {
                            Logs.debug(self.tag, "mMediaCodec.stop()")
                            self.mediaCodec.stop()
                        } else {
                            Logs.debug(self.tag, "mMediaCodec.flush()")
                            self.mediaCodec.flush()
                        }
                        self.skipReset = true
                    } else {
                        Logs.debug(self.tag, "mMediaCodec.stop()")
                        self.mediaCodec.stop()
                    }
                }
                // sw runs before the state is read, so the state after sw decides the next step.
                sw.run()
                val state = self.state
                // State 7 releases the codec. Other states reset it unless skipReset was set, then
                // set state 1, and states 5 and 6 start again. For example, state 6 with skipReset
                // false gives resetCodec, setState(1), start, then pause.
                if (state == 7) {
                    self.release()
                } else {
                    if (!self.skipReset) self.resetCodec()
                    self.setState(1)
                    if (state == 5 || state == 6) {
                        self.start()
                        if (state == 6) self.pause()
                    }
                }
            }
            7 -> {
                val resolver = first as ObservableSource
                val eventType = second as StateObserver
                val exec = third as Executor
                val rr = resolver.observers
                // Putting the same observer again replaces its executor.
                rr[eventType] = exec
                val act = resolver.currentState
                // The newly added observer is sent the current state at once on its own executor.
                exec.execute(DispatchTask(eventType, 27, act))
            }
            8 -> {
                val e = first as CodecSurfaceInput
                val exec = second as Executor
                val cb = third as EncoderEventListener?
                val enc = e.encoder
                // Nothing is posted at encoder state 8.
                if (enc.state != 8) try {
                    exec.execute(ListenerTask(cb, 1))
                } catch (ex: RejectedExecutionException) {
                    Logs.error(enc.tag, "Unable to post to the supplied executor.", ex)
                }
            }
            9 -> {
                val a = first as Relay
                val bmp = second as Bitmap?
                val w = third as FrameInfo?
                (a.target as BitmapConsumer).accept(bmp, w)
            }
            10 -> {
                val ev = first as CaptureRequestTask
                val hint = second as ReadOnlyListBuilder
                val semaphore = third as CaptureToken?
                val frame = ev.relay
                // The viewport list is built before filling, and the request is filled from it and
                // the two label texts.
                val viewport = hint.build()
                val path = ev.labels.primaryText as String?
                val imageSize = ev.labels.secondaryText as String?
                val handler = frame.target as CaptureSession
                val si = handler.request
                RequestFiller.fill(si, viewport, path, imageSize)
                val rc = handler.output
                // The token is assigned before the snapshot is taken and delivered with the same
                // token.
                si.token = semaphore
                rc.deliver(si.snapshot(), semaphore)
            }
            11 -> {
                val a = first as QueueUpdate
                val arg = second as ReadOnlyListBuilder
                val br = third as PeriodId?
                val n = a.analytics
                val cw = arg.build()
                val c1 = n.queueTracker
                val builder = n.player
                // The queue is replaced by a read-only copy of the built list.
                c1.periodQueue = ReadOnlyCollection.copyOf(cw)
                // With an empty list the playing and reading periods keep their old values;
                // otherwise playing is the first entry and reading is br.
                if (!cw.isEmpty()) {
                    c1.playingPeriod = cw.get(0) as PeriodId?
                    c1.readingPeriod = br
                }
                // The current period is looked up only when none is set yet.
                if (c1.currentPeriod == null) {
                    c1.currentPeriod = PeriodQueueTracker.findCurrentPeriod(builder, c1.periodQueue as ReadOnlyCollection?, c1.playingPeriod as PeriodId?, c1.periodInfo as PeriodInfo?)
                }
                // Timelines are refreshed from the player's current timeline on every update.
                c1.updateTimelines((builder as PlayerImpl).currentTimeline())
            }
            12 -> {
                val bus = first as EventForwarder
                val pending = second as Pair<*, *>
                val item = third as LoadInfo?
                bus.owner.dispatcher.dispatch(pending.first as Int?, pending.second as PeriodId?, item)
            }
            13 -> {
                val view = first as Relay
                val surfaceView = second as SurfaceView
                val listener = third as IndexedTask?
                val surfaceControl = surfaceView.rootSurfaceControl
                // With no root surface control nothing happens and the listener is not run.
                if (surfaceControl != null) {
                    val group = SyncGroups.create()
                    view.target = group
                    // The sync group becomes the relay's target before the control is added, and
                    // the result of the add is checked.
                    Logs.verify(group.add(surfaceControl, SimpleTask(3)))
                    // listener must be non-null here; it runs after the add and before the
                    // transaction is applied on draw.
                    listener!!.run()
                    SurfaceControls.applyOnDraw(surfaceControl, TransactionFactory.create())
                }
            }
            14 -> {
                val err = first as Throwable?
                val self = second as ResultDelivery
                val data = third as List<*>?
                if (err != null) self.listener.onError(err) else self.listener.onResult(data)
            }
            15 -> {
                val handler = first as ArrayList<*>
                val canceled = third as e0_2?
                val name = second as String?
                try {
                    // The first provider whose camera id equals name is used; with no match
                    // nothing is called.
                    val x = handler.firstOrNull { (it as CameraInfoProvider).cameraId() == name }
                    val bw = (x as CameraInfoProvider?)?.cameraStateData()
                    // e is called only when the provider gives non-null state data.
                    if (bw != null) bw.e(canceled)
                } catch (e: IllegalArgumentException) {
                }
            }
            16 -> {
                val track = first as AudioTrack
                val handler = second as Handler
                val a = third as ReleaseListener?
                try {
                    track.flush()
                    track.release()
                } finally {
                    // The release listener is posted only while the handler's looper thread is
                    // alive.
                    if (handler.looper.thread.isAlive) {
                        handler.post(IndexedTask(11, a))
                    }
                    synchronized(ReleaseExecutorHolder.lock) {
                        // Each release lowers the shared count under the lock. For example, with 2
                        // pending the first release leaves 1, and the second reaches 0, shuts the
                        // executor down and clears it.
                        val g = ReleaseExecutorHolder.pendingReleases - 1
                        ReleaseExecutorHolder.pendingReleases = g
                        if (g == 0) {
                            val s = ReleaseExecutorHolder.executor
                            s.shutdown()
                            ReleaseExecutorHolder.executor = null
                        }
                    }
                }
            }
            17 -> {
                val ac = first as SurfaceViewPreview
                val gVar = second as PendingSurface
                val dVar = third as SessionTask?
                val sccc = ac.surfaceManager
                // Any previous request is cancelled before the new one is handled.
                sccc.cancelPreviousRequest()
                // A pending release consumes the new request: the flag is cleared and the request
                // is marked not provided and completed with null.
                if (sccc.pendingRelease) {
                    sccc.pendingRelease = false
                    gVar.markNotProvided()
                    gVar.surfaceCompleter.complete(null)
                } else {
                    sccc.surfaceRequest = gVar
                    sccc.onSurfaceNotInUse = dVar
                    val sz = gVar.resolution
                    sccc.currentSize = sz
                    sccc.surfaceProvided = false
                    // If the request cannot be completed now, the holder is set to the requested
                    // size and completion waits for the new surface.
                    if (!sccc.tryToComplete()) {
                        Logs.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        sccc.owner.surfaceView.holder.setFixedSize(sz.width, sz.height)
                    }
                }
            }
            18 -> {
                val vp = first as SelectionController
                val sel = second as SelectionMenu?
                val tracker = third as SelectionSession?
                val am = vp.view.startActionMode(MenuModeCallback(sel), 1)
                if (vp.actionMode == am) true
                // When no action mode starts, tracker must be non-null and is closed.
                if (am == null) tracker!!.close()
            }
            19 -> {
                val call = first as SharedCallback
                val cb = second as ResponseCallback
                val resp = third as HttpResponse?
                val r = call.call as HttpCall
                // A cancelled call reports failure with IOException("Canceled") even when a
                // response is present.
                if (r.transmitter.isCanceled()) {
                    cb.onFailure(r, IOException("Canceled"))
                } else {
                    cb.onResponse(r, resp)
                }
            }
            20 -> {
                val c = first as SharedCallback
                (second as ResponseCallback).onFailure(c.call as HttpCall?, third as Throwable?)
            }
            21 -> {
                val cancelable = first as AtomicBoolean
                val promise = second as Completer
                val block = third as () -> Unit
                // A cancelled task returns without running the block and leaves the completer
                // untouched.
                if (cancelable.get()) return
                try {
                    block.invoke()
                    // The completer gets null here, unlike kind 22, which passes the block's
                    // result.
                    promise.complete(null)
                } catch (e: Throwable) {
                    // Any Throwable from the block, errors included, fails the completer instead
                    // of propagating.
                    promise.fail(e)
                }
            }
            22 -> {
                val cancelable = first as AtomicBoolean
                val promise = second as Completer
                val block = third as () -> Any?
                if (cancelable.get()) return
                try {
                    val r = block.invoke()
                    promise.complete(r)
                } catch (e: Throwable) {
                    promise.fail(e)
                }
            }
            23 -> {
                val scheduler = first as WorkProcessor
                val result = second as TrackedFuture
                val item = third as WorkerRunner
                // Reschedule defaults to true, and stays true when reading the result is
                // interrupted or fails.
                var shouldReschedule = true
                try {
                    shouldReschedule = (result.delegate.get()) as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                synchronized(scheduler.lock) {
                    val workSpec = Lookups.generationalIdOf(item.workSpec)
                    val key = workSpec.workSpecId
                    val p = scheduler.workerFor(key)
                    // Only the runner registered under this id is cleaned up; a different runner
                    // under the same id is left in place.
                    if (p === item) {
                        scheduler.cleanUp(key)
                    }
                    WorkLogger.get().debug(WorkProcessor.TAG, "${WorkProcessor::class.java.simpleName} $key executed; reschedule = $shouldReschedule")
                    val schedulers = scheduler.executionListeners
                    val iter = schedulers.iterator()
                    // Every execution listener is told while the lock is still held.
                    while (iter.hasNext()) (iter.next() as ExecutionListener).onExecuted(workSpec, shouldReschedule)
                }
            }
            24 -> {
                val api = first as ProcessorRef
                val cls = second as RunToken?
                val cbObj = third as StartExtras?
                (api.processor as WorkProcessor).startWork(cls, cbObj)
            }
            25 -> {
                val res = first as FontLoaderConfig
                val state = second as LoadCallback
                val retryPool = third as ThreadPoolExecutor
                try {
                    // A missing provider throws into the catch below, so it is reported like any
                    // other failure.
                    val provider = Lookups.findFontProvider(res.context) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val font = provider.loader as FontMetadataLoader
                    synchronized(font.lock) {
                        // The loader's executor is set under the loader's own lock before loading
                        // starts.
                        font.executor = retryPool
                    }
                    (provider.loader as MetadataLoader).load(LoadCallbackBridge(state, retryPool))
                } catch (t: Throwable) {
                    // Any failure is reported to the callback and the pool is shut down.
                    state.onFailed(t)
                    retryPool.shutdown()
                }
            }
            26 -> {
                val c = first as CallbackRegistry
                val key = second as CameraHandle?
                val listener = third as CaptureCallbackAdapter?
                c.register(CameraKeys.keyOf(key), listener)
            }
            27 -> {
                val c = first as CallbackRegistry
                val key = second as CameraHandle?
                val listener = third as CameraListener?
                c.subscribe(CameraKeys.keyOf(key), listener)
            }
            28 -> {
                val f = first as UseCaseCoordinator
                val a = second as Runnable
                val b = third as Runnable
                // Only one runnable runs, chosen by whether the coordinator is attached at run
                // time.
                if (f.isAttached) a.run() else b.run()
            }
            else -> {
                val l = first as UseCaseCoordinator
                val cfg = second as DynamicRangeSpec?
                val obj = Collections.EMPTY_MAP
                val cb = third as Completer
                try {
                    // A RuntimeException from applying the range fails the completer; success
                    // completes it with null.
                    l.delegate.applyRange(cfg)
                    cb.complete(null)
                } catch (e: RuntimeException) {
                    cb.fail(e)
                }
            }
        }
    }

    /**
     * The camera id is moved to the second slot and the observer to the third, matching kind 15's
     * casts.
     */
    constructor(list: ArrayList<*>?, observer: e0_2?, cameraId: String?) : this(list, cameraId, observer, 15)

    /**
     * Fixes kind 22, so the completer gets the block's result.
     */
    constructor(cancelled: AtomicBoolean?, completer: Completer?, block: (() -> Any?)?) : this(cancelled, completer, block, 22)

    /**
     * The Int argument is dropped; message and cause fill the slots kind 5 reads.
     */
    constructor(listener: EncoderEventListener?, ignored: Int, message: String?, cause: Throwable?) : this(listener, message, cause, 5)

    /**
     * The keys argument is dropped and the given kind is kept.
     */
    constructor(registry: CallbackRegistry?, keys: CameraKeys?, camera: CameraHandle?, target: Any?, kind: Int) : this(registry, camera, target, kind)

    /**
     * Kind 29 has no branch of its own, so it runs the final else branch that applies the dynamic
     * range.
     */
    constructor(coordinator: UseCaseCoordinator?, range: DynamicRangeSpec?, completer: Completer?) : this(coordinator, range, completer, 29) {
        val map = Collections.EMPTY_MAP
    }
}
