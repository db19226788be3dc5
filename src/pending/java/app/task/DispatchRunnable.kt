/*
 * Packs many small callbacks into one Runnable type. Each instance fixes a target, an argument and
 * a case index, and run() casts the two objects to the types that case expects before doing one
 * action, so a wrong pairing fails with ClassCastException. Most cases forward to a listener,
 * executor or collection, while a few carry whole teardown sequences for camera, audio and encoder
 * objects. Several cases first map a raw state through StateUtil.toState and act only for certain
 * codes. Case 20 chains into case 21 by starting a thread that runs another instance, which
 * releases a wake lock through the private helper.
 */
package app.task

import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.PowerManager
import android.telephony.TelephonyManager
import android.util.Log
import app.camera.RegistryTask
import app.camera.describeState
import app.paging.PageCache
import app.runtime.Reporter
import app.runtime.VariantHolder
import audio.AudioInput
import audio.RecorderException
import audio.Task
import bindings.Binding
import callbacks.Listener
import callbacks.Notification
import callbacks.Subject
import camera.Flow
import camera.Holder
import camera.Outcome
import camera.Relay
import camera.Runner
import camera.ShutdownExecutor
import camera.StateUtil
import camera.config.ConfigValue
import coroutines.CoroutineScope
import coroutines.ScopeJob
import coroutines.cancel
import encoder.AudioSession
import encoder.EncoderRegistry
import encoder.FormatChanged
import encoder.Observer
import encoder.RecordingController
import events.Event
import util.future.UseCaseSession
import holders.LazyValue
import locks.LockHolder
import logging.showError
import logging.showWarning
import player.Initializer
import player.LooperPoster
import player.NetworkMonitor
import player.NetworkReceiver
import player.NetworkTypeCallback
import player.UpdateTask
import player.Updater
import presence.CameraIdFlow
import records.TaskRecord
import snapshots.Snapshot
import sound.AudioManagers
import streams.Key
import streams.Token
import streams.Tracker
import streams.Visitor
import transforms.Transform
import video.ErrorListener
import video.Pipeline
import video.RecorderEvent
import video.Sender
import video.Session
import video.Sink
import video.StreamSource
import video.VideoRecorder
import kotlin.jvm.internal.Ref
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * DispatchRunnable — a runnable that carries out one of several actions on [target] and [argument].
 * The action is chosen at runtime through the case index.
 */

 class DispatchRunnable(
    val target: Any?,
    val caseIndex: Int,
    val argument: Any?,
) : Runnable {

    /**
     * Every argument is cast without a type check, so callers must pair each case index with the
     * exact target and argument types read in that branch.
     */
    override fun run() {
        // Indices 0 through 28 have their own branches; any other value, negative ones included,
        // falls to the final branch that handles an output format change.
        when (caseIndex) {
            0 -> {
                val entry = target as TaskRecord
                // The UUID's string form becomes the key under which the record is stored.
                val task = (argument as UUID).toString()
                TaskStore.store(task, entry)
            }
            1 -> {
                val supervisorChat = target as Ref.ObjectRef<CoroutineScope?>
                val scope = argument as Ref.ObjectRef<CoroutineScope?>
                // Both references must already hold a scope; !! throws NullPointerException on
                // either null, and the first scope is cancelled before the second is read.
                supervisorChat.element!!.cancel(null)
                scope.element!!.cancel(null)
            }
            2 -> {
                val op = target as Subject
                val listener = argument as Listener
                // The notification is posted to the subject's dispatcher rather than delivered
                // here, carrying the listener, code 0 and the subject.
                op.dispatcher.post(Notification(listener, 0, op))
            }
            3 -> {
                val state = target as Snapshot?
                val health = argument as Holder
                val requests = HashSet<Any?>()
                if (state != null) requests.addAll(state.objects)
                health.sink as Sink
            }
            4 -> {
                val executor = target as Executor
                val task = argument as Runnable
                executor.execute(task)
            }
            5 -> {
                val pipeline = target as Pipeline
                val event = argument as RecorderEvent
                // The pipeline must have a callback set; a null callback makes !! throw instead of
                // dropping the event.
                pipeline.callback!!.accept(event)
            }
            6 -> {
                val session = target as Session
                // Identity comparison: update() runs only when the argument is the very object
                // held in session.token (two nulls also match), and any other token is ignored.
                val token = argument as Token?
                if (token === session.token) session.update()
            }
            7 -> {
                val entry = target as Sender
                // The sender is removed from both the tracker's cache contributor list and its own
                // entries; cache.cache must be non-null or !! throws.
                val cache = argument as Tracker
                (cache.cache!!.contributors as ArrayList<Any?>).remove(entry)
                cache.entries.remove(entry)
            }
            8 -> {
                val info = target as Context
                val capability = argument as Initializer
                // The audio service is stored in the shared AudioManagers field before
                // initialize() is called, and is null if the context returns no such service.
                AudioManagers.audioManager = info.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                capability.initialize()
            }
            9 -> {
                val mediaCodecAdapter = target as StreamSource
                val agent = argument as Visitor
                agent.visit(mediaCodecAdapter)
            }
            10 -> {
                val pageRoot = target as Flow
                val result = argument as UseCaseSession
                val pipePresenceSrc = pageRoot.presence
                // getAndSet(true) returns the old value, so the presence teardown below runs only
                // for the first call that flips the stopped flag; later calls skip to the thread
                // shutdown. presence must be non-null.
                if (!(pipePresenceSrc!!.stopped as AtomicBoolean).getAndSet(true)) {
                    val batcher = pipePresenceSrc.cache as PageCache
                    // Disabling happens before taking the lock; the fields are then reset to null,
                    // zero and empty together under the cache lock, so other holders of that lock
                    // see them change in one step.
                    batcher.enabled = false
                    synchronized(batcher.lock) {
                        batcher.wakeWord = null
                        batcher.batching = 0
                        batcher.bg.clear()
                    }
                    val dataWriter = pipePresenceSrc.flow as CameraIdFlow
                    Log.i("PipePresenceSrc", "Stopping camera ID flow collection.")
                    // compareAndSet(true, false) cancels and clears the collect job only if
                    // collection was active, so a flow that never started collecting is left
                    // alone.
                    if ((dataWriter.collecting as AtomicBoolean).compareAndSet(true, false)) {
                        val job: ScopeJob? = dataWriter.collectJob
                        job?.cancel(null)
                        dataWriter.collectJob = null
                    }
                    val nadium = pipePresenceSrc.config as LazyValue
                    // The lazy config is released only if something already created it, so
                    // stopping never builds it just to close it.
                    if (nadium.isInitialized()) {
                        val value = nadium.value as ConfigValue
                        synchronized(value.lock) {
                            // check() throws IllegalStateException if the value was already
                            // released, so a second release cannot close the binding twice; the
                            // binding is closed before the flag is set.
                            check(!value.released)
                            (value.owner.binding.get() as Binding).close()
                            value.released = true
                        }
                    }
                }
                // The executor shutdown and thread quit run on every call, even when the stopped
                // flag was already set by an earlier one.
                if (pageRoot.thread != null) {
                    // An executor of any other type is not shut down here.
                    val shutdownExecutor = pageRoot.executor as? ShutdownExecutor
                    if (shutdownExecutor != null) {
                        synchronized(shutdownExecutor.lock) {
                            // isShutdown is read and shutdown() called while holding the wrapper's
                            // lock, so the check and the call happen as one step.
                            if (!shutdownExecutor.executor.isShutdown) shutdownExecutor.executor.shutdown()
                        }
                    }
                    pageRoot.thread!!.quit()
                }
                // Completion with null comes after all shutdown steps, so anything waiting on the
                // session resumes only once the thread has been asked to quit.
                result.complete(null)
            }
            11 -> {
                val orientation = target as Relay
                val metadata = argument as Visitor
                metadata.visit(orientation)
            }
            12 -> {
                val entity = target as Runner
                val operation = argument as Outcome
                entity.deliver(operation)
            }
            13 -> {
                val granule = target as Reporter
                val preference = argument as Throwable
                showError("Recorder", "Error occurred after audio source started.", preference)
                // Every throwable is logged, but only a RecorderException is forwarded to the
                // reporter's callback, which must be an ErrorListener.
                if (preference is RecorderException) (granule.callback as ErrorListener).accept(preference)
            }
            14 -> {
                val attributeSet = target as AudioInput
                val setter = argument as AudioSession?
                val state = StateUtil.toState(attributeSet.state)
                // States 0 and 1 allow a session change, state 2 throws AssertionError, and every
                // other state is ignored. Example: state 1 with a different session attaches it,
                // while the same session does nothing.
                if (state != 0 && state != 1) {
                    if (state == 2) throw AssertionError("AudioSource is released")
                } else if (attributeSet.session !== setter) {
                    attributeSet.attach(setter)
                }
            }
            15 -> {
                val input = target as AudioInput
                val pipelineController = argument as UseCaseSession
                try {
                    val state = StateUtil.toState(input.state)
                    // Teardown runs only from states 0 or 1; in any other state the session is
                    // still completed without touching the input.
                    if (state == 0 || state == 1) {
                        input.attach(null)
                        input.flags.started.getAndSet(true)
                        val releaser = input.releaser
                        // The releaser's flag lets the release task be queued at most once, even
                        // if this branch runs again.
                        if (!releaser.released.getAndSet(true)) {
                            releaser.executor.execute(Task(releaser, 3))
                        }
                        input.stop()
                        // Stopping comes before moveTo(3), after the session was detached and the
                        // release task queued.
                        input.moveTo(3)
                    }
                    pipelineController.complete(null)
                } catch (e: Throwable) {
                    // Any throwable from the teardown, including one raised by complete, is handed
                    // to fail() instead of escaping run().
                    pipelineController.fail(e)
                }
            }
            16 -> {
                val input = target as AudioInput
                val notifier = argument as Reporter
                // The input's current level is copied to the reporter's recorder as rmsDb; the
                // recorder must be a VideoRecorder.
                val level = input.level
                (notifier.recorder as VideoRecorder).rmsDb = level
            }
            17 -> {
                val client = target as Updater
                val interceptor = argument as Transform
                // The transformed state is stored at once, and an UpdateTask carrying it is posted
                // only while the poster's looper thread is alive; with a dead thread the new state
                // is kept but nothing is posted.
                val updated = interceptor.transform(client.state)
                client.state = updated
                val job = UpdateTask(client, updated, 1)
                val poster = client.poster as LooperPoster
                if (poster.handler.looper.thread.isAlive) poster.post(job)
            }
            18 -> {
                val monitor = target as NetworkMonitor
                val ctag = argument as Context
                val filter = IntentFilter()
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                // A receiver for connectivity changes, built with code 0 and the monitor, is
                // registered on the given context.
                ctag.registerReceiver(NetworkReceiver(0, monitor), filter)
            }
            19 -> {
                val monitor = target as NetworkReceiver
                val times = argument as Context
                val outReceiver = monitor.monitor as NetworkMonitor
                // A null service leaves the code at 0.
                val doLots = times.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                // Maps the active network's type and subtype to the network type code passed to the monitor.
                var outConfig = 0
                run detect@{
                    if (doLots == null) return@detect
                    // SecurityException while reading the active network leaves the code at 0
                    // rather than failing the task.
                    val activeNetworkInfo: NetworkInfo? = try {
                        doLots.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@detect
                    }
                    // No active network, or one that is not connected, yields 1.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        outConfig = 1
                        return@detect
                    }
                    // Example: type 1 yields 2; type 0 with subtype 13 yields 5; subtype 20 yields
                    // 9 on API 29 and later but 0 before; an unlisted subtype yields 6; an
                    // unlisted type yields 8.
                    outConfig = when (activeNetworkInfo.type) {
                        0, 4, 5 -> when (activeNetworkInfo.subtype) {
                            1, 2 -> 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            13 -> 5
                            18 -> 2
                            20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
                            else -> 6
                        }
                        1 -> 2
                        6 -> 5
                        9 -> 7
                        else -> 8
                    }
                }
                // On API 31 and later a result of 5 is not sent directly: a telephony callback is
                // registered on the monitor's executor and unregistered right after. Any
                // RuntimeException on that path, including the NullPointerException from !! when
                // no TelephonyManager is returned, falls back to update(5).
                if (Build.VERSION.SDK_INT >= 31 && outConfig == 5) {
                    try {
                        val telephonyManager =
                            times.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                        telephonyManager!!
                        val callback = NetworkTypeCallback(outReceiver)
                        telephonyManager.registerTelephonyCallback(
                            outReceiver.executor,
                            callback
                        )
                        telephonyManager.unregisterTelephonyCallback(callback)
                    } catch (e: RuntimeException) {
                        outReceiver.update(5)
                    }
                } else {
                    // Every other code, and a 5 on API levels below 31, goes straight to the
                    // monitor.
                    outReceiver.update(outConfig)
                }
            }
            20 -> {
                val holder = target as LockHolder
                val active = argument as AtomicBoolean
                val provider = holder.manager as VariantHolder
                // The flag is read here before the thread starts and again under the holder's lock
                // during release, so a flag cleared in between skips the release.
                if (active.get()) {
                    // The new thread runs case 21 with the manager as target and the same flag as
                    // argument, so the release happens off the calling thread.
                    Thread(DispatchRunnable(provider, 21, active), "ExoPlayer:WakeLockManager").start()
                }
            }
            21 -> releaseWakeLock()
            22 -> {
                val param = target as Executor
                val pipe = argument as EncoderRegistry
                Objects.requireNonNull(pipe)
                // The registry is wrapped in a RegistryTask with code 21 and run on the given
                // executor.
                param.execute(RegistryTask(21, pipe))
            }
            23 -> {
                val controller = target as RecordingController
                val session = argument as UseCaseSession
                controller.sessions.remove(session)
            }
            24 -> {
                val controller = target as RecordingController
                val observer = argument as Observer
                controller.observers.remove(observer)
            }
            25 -> {
                val route = target as Map.Entry<*, *>
                val what = argument as Event
                // The map entry's key must be a Key and receives the event; the entry's value is
                // not read.
                val executor = route.key as Key
                executor.dispatch(what)
            }
            26 -> {
                val session = target as AudioSession
                val handle = argument as Key
                val dispatcher = session.entries
                dispatcher.remove(handle)
            }
            27 -> {
                val entry = target as Key
                val itemData = argument as Event
                entry.dispatch(itemData)
            }
            28 -> {
                val encoderRegistry = target as EncoderRegistry
                val error = argument as MediaCodec.CodecException
                val outer = encoderRegistry.controller
                val outerState = outer!!.state
                // States 0, 7 and 8 ignore the codec error, 1 through 6 report it through
                // notifyError with code 1, and any other code throws IllegalStateException naming
                // the state.
                when (StateUtil.toState(outerState)) {
                    0, 7, 8 -> {}
                    1, 2, 3, 4, 5, 6 -> {
                        outer.notifyError(1, error.message, error)
                    }
                    else -> throw IllegalStateException("Unknown state: ${describeState(outerState)}")
                }
            }
            else -> {
                val encoderRegistry = target as EncoderRegistry
                val handle = argument as MediaFormat
                // After a codec reset, a late format change is only logged as a warning and never
                // forwarded.
                if (encoderRegistry.reset) {
                    showWarning(encoderRegistry.controller!!.tag, "Receives onOutputFormatChanged after codec is reset.")
                } else {
                    val outer = encoderRegistry.controller
                    val outerState = outer!!.state
                    when (StateUtil.toState(outerState)) {
                        0, 7, 8 -> {}
                        1, 2, 3, 4, 5, 6 -> {
                            // Callback and executor are read together under the controller lock so
                            // both come from the same moment; the post itself happens outside the
                            // lock.
                            val (callback, executor) = synchronized(encoderRegistry.controller!!.lock) {
                                val current = encoderRegistry.controller!!
                                current.callback to current.executor
                            }
                            try {
                                executor.execute(
                                    FormatChanged(callback, 0, handle)
                                )
                            } catch (e: RejectedExecutionException) {
                                // An executor that rejects the task has the rejection logged
                                // instead of thrown, so this format change is not delivered.
                                showError(encoderRegistry.controller!!.tag, "Unable to post to the supplied executor.", e)
                            }
                        }
                        else -> throw IllegalStateException("Unknown state: ${describeState(encoderRegistry.controller!!.state)}")
                    }
                }
            }
        }
    }

    private fun releaseWakeLock() {
        val holder = target as VariantHolder
        val active = argument as AtomicBoolean
        // The flag is checked under the holder's monitor, and a missing wake lock is skipped by
        // the safe call.
        synchronized(holder) {
            if (active.get()) {
                val lock = holder.secondary as PowerManager.WakeLock?
                lock?.release()
            }
        }
    }

}
