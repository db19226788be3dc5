/*
 * Routes each value from a flow to one of several behaviours, chosen by the integer kind. The
 * untyped receiver and holder are cast to whatever that branch needs. The branches cover waking
 * camera-availability waiters, following camera and capture-session state, tracking attached
 * surfaces, predicate filtering or first-match search, a side action before forwarding, syncing an
 * animator to a packed time value, dispatching events, turning stored media rows into audio
 * assets, animating an interaction overlay, counting active presses, and shifting press positions.
 * State persists only in the objects passed as receiver and holder. The caller must pair each kind
 * with matching types, or the casts throw ClassCastException.
 */
package app.camera

import android.net.Uri
import android.util.Log
import app.alarm.db.MediaAssetEntity
import app.alarm.store.MutableState
import app.alarm.store.TimeEvent
import app.animation.Animator
import app.animation.Animators
import app.animation.DurationSpec
import app.animation.Easings
import ah.AlarmAudioSource
import ah.AudioSource
import app.audio.UserAudioAsset
import app.deck.ui.AnimationSpecs
import app.deck.ui.ScrollAnimationCoroutine
import app.error.Failure
import app.events.DispatchEvent
import app.events.EventDispatcher
import app.files.FileGuard
import app.input.PressOffset
import app.layer.InteractionLayer
import app.render.MediaUtils
import app.slider.FocusMeteringTask
import app.slider.TintSource
import app.storage.AudioStorage
import app.storage.DispatchTarget
import app.camera.CoroutineAction
import app.support.DragCancel
import app.support.DragStart
import app.support.DragStop
import app.support.HoverEnd
import app.support.HoverStart
import app.support.PressCancel
import app.support.PressEvent
import app.support.PressRelease
import app.support.SurfaceAttachment
import app.support.SurfaceDetachment
import app.support.SurfaceEvent
import camera.config.CameraError
import camera.config.CameraIdEvent
import app.camera.CameraStatics
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The same three fields mean different things per kind, so read each branch's casts to learn what
 * receiver and holder must be for that kind.
 */
class MultiStepCollector(
    val receiver: Any?,
    val kind: Int,
    val holder: Any?
) : FlowCollector<Any?> {

    /**
     * Fixes kind 5: each value first goes to the action, then is forwarded unchanged to the
     * downstream collector.
     */
    constructor(downstream: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(downstream, 5, action)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any kind outside 0 to 10 falls into the final else branch, the press-offset mapper.
        when (kind) {
            0 -> {
                // Only an event whose id equals the receiver string wakes anyone; events for other
                // cameras are ignored.
                val id = (value as CameraIdEvent).id
                if (id == receiver as String) {
                    Log.d(
                        "CXCP",
                        "${CameraIdEvent.describe(id)} has become available! Notifying listeners..."
                    )

                    // Completes every registered deferred but does not remove them, so a later
                    // matching event completes them again; that is a no-op for an already
                    // completed CompletableDeferred.
                    for (listener in (holder as AvailabilityWaiters).listeners) {
                        (listener as CompletableDeferred<Unit>).complete(Unit)
                    }
                }
            }

            1 -> {
                when (value) {
                    is CameraStateOpened -> {
                        val session =
                            (receiver as Ref.ObjectRef<*>).element as CaptureSessionState
                        val surface = value.surface
                        // The state check and the pending assignment happen under one lock, so a
                        // concurrent close cannot slip in between them. reconfigure is launched
                        // rather than awaited because a suspension point inside a synchronized
                        // block does not compile.
                        synchronized(session.lock) {
                            when (session.state) {
                                // A session that is closing or closed ignores the newly opened
                                // surface.
                                SessionState.CLOSING, SessionState.CLOSED -> Unit
                                else -> {
                                    session.pending = surface
                                    session.scope.launch { session.reconfigure() }
                                }
                            }
                        }
                    }

                    is CameraStateClosing -> {
                        ((receiver as Ref.ObjectRef<*>).element as CaptureSessionState).close()
                    }

                    is CameraState -> {
                        ((receiver as Ref.ObjectRef<*>).element as CaptureSessionState).close()
                        // Any other CameraState is terminal: the session is closed first, then the
                        // owner's state is updated under the owner's own lock.
                        val owner = holder as CameraXSingleton
                        synchronized(owner.lock) {
                            // An owner that is already closed is left untouched, so its recorded
                            // state and error are not overwritten.
                            if (!owner.isClosed()) {
                                val error = value.error
                                if (error != null) {
                                    owner.error = error
                                    when (error.code) {
                                        // Codes 6, 1 and 2 map to DISCONNECTED and any other code
                                        // maps to ERROR. A null error means the camera stopped.
                                        6, 1, 2 -> {
                                            owner.state = CameraStatics.DISCONNECTED
                                            Log.d("CXCP", "$owner is disconnected")
                                        }
                                        else -> {
                                            owner.state = CameraStatics.ERROR
                                            Log.d(
                                                "CXCP",
                                                "$owner encountered error: ${CameraError.describe(error.code)}"
                                            )
                                        }
                                    }
                                } else {
                                    owner.state = CameraStatics.STOPPED
                                }
                                // The flow is closed before notifyChanged, so listeners that are
                                // notified see the final state.
                                owner.flow.close()
                                owner.notifyChanged()
                            }
                        }
                    }
                }
            }

            2 -> {
                // A detachment removes the attachment it refers to. The holder flag is true while
                // at least one surface stays attached: attach A, attach B, detach A leaves one, so
                // the flag stays true.
                val surfaces = receiver as ArrayList<Any?>
                when (value) {
                    is SurfaceAttachment -> surfaces.add(value)
                    is SurfaceDetachment -> surfaces.remove(value.surface)
                }
                (holder as MutableState<Boolean>).value = surfaces.isNotEmpty()
            }

            3 -> {
                // Values pass through while the predicate holds. The first failing value is not
                // forwarded; throwing Failure(this) aborts the collection.
                val predicate = receiver as FlowPredicate
                if (predicate.invoke(value) as Boolean) {
                    (holder as FlowCollector<Any?>).emit(value)
                } else {
                    throw Failure(this)
                }
            }

            4 -> {
                // Acts as a first-match search: the first value the predicate accepts is stored in
                // the holder ref, and the throw stops collecting further values.
                val predicate = receiver as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (holder as Ref.ObjectRef<Any?>).element = value
                    throw Failure(this)
                }
            }

            5 -> {
                val downstream = receiver as FlowCollector<Any?>
                (holder as suspend (Any?) -> Unit)(value)
                downstream.emit(value)
            }

            6 -> {
                // Both times are packed longs, and only their low 32 bits are compared as floats.
                // If either is the NaN pair, changed is false and the animator is seeked instead.
                val seconds = (value as TimeEvent).value
                val composer = receiver as Animator
                val currentValue = (composer.current() as TimeEvent).value
                // 9205357640488583168L is the packed pair of NaN floats.
                val changed = currentValue and 0x7fffffff7fffffffL != 9205357640488583168L &&
                        seconds and 0x7fffffff7fffffffL != 9205357640488583168L &&
                        java.lang.Float.intBitsToFloat((currentValue.toInt())) != java.lang.Float.intBitsToFloat(
                    (seconds.toInt())
                )
                // Example: a current low float of 1.0 and a new one of 2.0 launch a suspending
                // restart in the holder scope; equal floats just seek synchronously.
                if (changed) {
                    (holder as CoroutineScope).launch { composer.restart(seconds) }

                } else {
                    composer.seek(TimeEvent(seconds))
                }
            }

            7 -> {
                // Each event is handed to the dispatcher with the holder as its target, with no
                // filtering.
                val item = value as DispatchEvent
                (receiver as EventDispatcher).dispatch(holder as DispatchTarget, item)
            }

            8 -> {
                // Each upstream list produces one new list downstream, emitted even when every
                // entry is dropped or the input is empty.
                val downstream = receiver as FlowCollector<List<UserAudioAsset>>
                val destination = ArrayList<UserAudioAsset>()
                for (entity in value as List<MediaAssetEntity>) {
                    val storage = holder as AudioStorage
                    // Entries that fail to convert are skipped.
                    val asset = runCatching {
                        // Rows whose kind is neither of the two audio strings yield null and are
                        // dropped.
                        val source = when (entity.kind) {
                            "audio_voice" -> AudioSource.VOICE
                            "audio_music" -> AudioSource.MUSIC
                            else -> return@runCatching null
                        }
                        // App-owned files must resolve to a path that FileGuard.verify accepts
                        // relative to the storage directory. If verify throws, runCatching catches
                        // it and the row is dropped.
                        if (entity.ownedByApp) {
                            // A uri with no path component drops the row.
                            val path = Uri.parse(entity.uri).path ?: return@runCatching null
                            FileGuard.verify(storage.directory as File, File(path))
                        }
                        // The uri string doubles as the asset id.
                        UserAudioAsset(
                            addedAtEpochMillis = entity.createdAtEpochMillis,
                            item = AlarmAudioSource(
                                id = entity.uri,
                                source = source,
                                label = entity.displayName
                            )
                        )
                    }.getOrNull()
                    if (asset != null) {
                        destination.add(asset)
                    }
                }
                downstream.emit(destination)
            }

            9 -> {
                // Press events bypass the overlay: they are cancelled if the runner has finished,
                // otherwise queued for it. All other events drive the interaction layer.
                val animation = value as SurfaceEvent
                val runner = receiver as ScrollAnimationCoroutine
                if (animation is PressEvent) {
                    if (runner.isFinished) {
                        runner.cancel(animation)
                    } else {
                        runner.queue.add(animation)
                    }
                } else {
                    val scope = holder as CoroutineScope
                    // The layer is created lazily on the first non-press event, copying bounded
                    // and tint from the runner and starting at alpha 0 with no interactions.
                    val layer = runner.layer ?: InteractionLayer().also { created ->
                        created.bounded = runner.bounded
                        created.tint = runner.tint
                        created.alpha = Animators.of(0.0f)
                        created.interactions = ArrayList<SurfaceEvent>()
                        MediaUtils.refresh(runner)
                        runner.layer = created
                    }
                    val interactions = layer.interactions as ArrayList<SurfaceEvent>
                    // Start events push onto the list and end events remove their matching start.
                    // Unknown events return before layer.current is touched.
                    when (animation) {
                        is HoverStart -> interactions.add(animation)
                        is HoverEnd -> interactions.remove(animation.start)
                        is SurfaceAttachment -> interactions.add(animation)
                        is SurfaceDetachment -> interactions.remove(animation.surface)
                        is DragStart -> interactions.add(animation)
                        is DragStop -> interactions.remove(animation.start)
                        is DragCancel -> interactions.remove(animation.start)
                        else -> return
                    }
                    // The most recent remaining interaction wins. Example: hover, then drag start
                    // gives DragStart at 0.16; drag stop removes it, so HoverStart is on top again
                    // at 0.08.
                    val next = interactions.lastOrNull()
                    // Animation runs only when the top interaction changes, so repeated events
                    // with the same top do nothing.
                    if (layer.current != next) {
                        if (next != null) {
                            (layer.tint as TintSource).invoke()
                            val hovered = next is HoverStart
                            val targetAlpha = if (hovered) 0.08f
                            else if (next is SurfaceAttachment) 0.1f
                            else if (next is DragStart) 0.16f
                            else 0.0f
                            // Hover keeps the default spec, while attachment and drag start use
                            // DurationSpec(45, 0) with standard easing.
                            var spec = AnimationSpecs.DEFAULT
                            if (!hovered) {
                                if (next is SurfaceAttachment) {
                                    val easing = Easings.STANDARD
                                    spec = DurationSpec(45, 0, easing)
                                } else if (next is DragStart) {
                                    val easing = Easings.STANDARD
                                    spec = DurationSpec(45, 0, easing)
                                }
                            }
                            scope.launch { layer.animateTo(targetAlpha, spec) }
                        } else {
                            // With the list empty, the layer animates out, using DurationSpec(150,
                            // 0) when the previous top was a drag start and the default spec
                            // otherwise.
                            val previous = layer.current
                            var spec = AnimationSpecs.DEFAULT
                            if (previous !is HoverStart && previous !is SurfaceAttachment && previous is DragStart) {
                                val easing = Easings.STANDARD
                                spec = DurationSpec(150, 0, easing)
                            }
                            scope.launch { layer.animateOut(spec) }
                        }
                        // current is updated right after launching, so the next event compares
                        // against the new top rather than waiting for the animation.
                        layer.current = next
                    }
                }
            }

            10 -> {
                val gesture = value as SurfaceEvent
                // The shared counter tracks active presses: a CoroutineAction adds one, and a
                // release or cancel subtracts one.
                val filter = receiver as Ref.IntRef
                val updated = gesture is CoroutineAction
                if (updated) {
                    filter.element++
                } else if (gesture is PressRelease) {
                    filter.element--
                } else if (gesture is PressCancel) {
                    filter.element--
                }
                // Example: two presses and one release leave 1, so the task stays enabled; the
                // second release reaches 0 and disables it.
                val nextEnabled = filter.element > 0

                val composer = holder as FocusMeteringTask
                // MediaUtils.update runs only when the enabled flag actually flips.
                if (composer.enabled != nextEnabled) {
                    composer.enabled = nextEnabled
                    MediaUtils.update(composer)
                }
            }

            else -> {
                // The map links each original press to its shifted copy, so a later release or
                // cancel can refer to the shifted press downstream.
                val mapper = holder as PressOffset
                val pressMap = mapper.map
                val downstream = receiver as FlowCollector<Any?>
                var event = value as SurfaceEvent
                // Presses are re-emitted shifted by the offset; releases and cancels follow their press.
                if (event is CoroutineAction) {
                    // The position is shifted by the mapper's offset, and the original press
                    // becomes the map key.
                    val moved = CoroutineAction(TimeEvent.shift(event.position, mapper.offset))
                    pressMap[event] = moved
                    event = moved
                } else if (event is PressCancel) {
                    // remove also drops the entry, so the map holds only presses that are still
                    // open. A cancel whose press is not in the map is forwarded unchanged.
                    val mapped = pressMap.remove(event.press)
                    if (mapped != null) {
                        event = PressCancel(mapped)
                    }
                } else if (event is PressRelease) {
                    // Same as cancel: an unmatched release is emitted as it came.
                    val mapped = pressMap.remove(event.press)
                    if (mapped != null) {
                        event = PressRelease(mapped)
                    }
                }
                downstream.emit(event)
            }
        }
    }
}
