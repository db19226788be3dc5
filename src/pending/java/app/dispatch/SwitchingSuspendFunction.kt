/*
 * Routes a two-argument call to one of several handlers picked by the selector fixed at
 * construction, casting the receiver and both arguments to the types that handler expects.
 * Selector 0 takes one item from a SessionController's queue by priority, acts on it and prunes
 * earlier items it supersedes. Selector 2 and the default branch compare two boolean state values
 * and acquire or release a resource handle when they differ. The remaining selectors pass a
 * number, string or block plus a continuation to a suspending call on the receiver and return its
 * result, which may be COROUTINE_SUSPENDED.
 */
package app.dispatch

import app.billing.Database
import app.overscroll.CameraZoomController
import app.overscroll.PlayerDefaults
import capture.CaptureSequencer
import collections.DeckMap
import coroutines.CoroutineBuilders
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import app.camera.SuspendLambdaDispatch
import maps.MapUtils
import media.MediaUtils
import app.navigation.MainViewModel
import network.BillingApi
import observer.ObserverCallback
import resource.ResourceHandle
import session.MediaSession
import app.startup.StartupException
import state.BooleanValue
import state.StateValue
import storage.runInTransaction
import surface.SurfaceAttachment
import surface.SurfaceDetachment
import app.task.CallbackAdapter

/**
 * The selector stays fixed for the instance and decides the branch in invoke; the other
 * constructor values go to o_2 unchanged, with flags placed before owner in that call.
 */
class SwitchingSuspendFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val selector: Int) : kotlin.jvm.internal.o_2(arity, flags, owner, receiver, name, signature), Function2<Any?, Any?, Any?> {

    /**
     * Returns Unit from the state and queue branches, otherwise whatever the forwarded call
     * returns. A receiver or argument of the wrong type fails at its cast with ClassCastException.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (selector) {
            0 -> {
                val outer = (receiver as SessionController)
                val items = o as MutableList<QueueItem>;
                val continuation = o1 as Continuation<*>
                // Pick the item to handle next: the last control item, else the last stage,
                // else a leading state, fail, pending result/block or marker item.
                val index: Int = run {
                    // A single item is handled directly, whatever its kind.
                    if (items.size == 1) return@run 0
                    var lastStage = -1
                    var i = items.size - 1
                    while (i >= 0) {
                        val p = items[i]
                        // The backward scan returns the last control item as soon as it is met, so
                        // control kinds outrank any stage. Example: [Marker, State, Stage, Result]
                        // has no control item, so lastStage becomes 2 and index 2 is chosen.
                        if (p == ItemKind.RESET || p == ItemKind.DISCARD || p == ItemKind.RELEASE || p == ItemKind.WAIT) {
                            return@run i
                        }
                        // Because the scan runs backwards, the first stage seen is the one with
                        // the highest index.
                        if (p is CaptureStage && lastStage < 0) {
                            lastStage = i
                        }
                        i -= 1
                    }
                    if (lastStage >= 0) return@run lastStage
                    val size = items.size
                    var lastState = -1
                    var lastFail = -1
                    var j = 0
                    // This forward scan only covers the leading run of State, Fail and Marker
                    // items and stops at the first other item. For [Marker, State, Fail, Result]
                    // the scan stops at 3 and picks the StateItem at 1, while a StateItem placed
                    // after the ResultItem would not be seen.
                    while (j < size) {
                        val p = items[j]
                        if (p is StateItem) {
                            lastState = j
                        } else if (p is FailItem) {
                            lastFail = j
                        } else if (p !is MarkerItem) {
                            break
                        }
                        j++
                    }
                    if (lastState >= 0) return@run lastState
                    if (lastFail >= 0) return@run lastFail
                    // Result and Block items are picked this early only while pending is set and
                    // the mode is active, and the first one wins.
                    if (outer.pending != null && outer.mode.isActive()) {
                        val size1 = items.size
                        var k = 0
                        while (k < size1) {
                            val p = items[k]
                            if (p is ResultItem || p is BlockItem) return@run k
                            k++
                        }
                    }
                    val size1 = items.size
                    var lastMarker = -1
                    var m = 0
                    // Otherwise the last of the leading markers is picked, or index 0 when the
                    // list does not start with a marker.
                    while (m < size1 && items[m] is MarkerItem) {
                        lastMarker = m
                        m++
                    }
                    if (lastMarker >= 0) lastMarker else 0
                }
                // pos is mutable because removing items in front of it shifts it left.
                var pos = index
                val qpos = items[pos]
                if (qpos == ItemKind.DISCARD) {
                    items.removeAt(pos);
                } else if (qpos == ItemKind.WAIT) {
                    // The WAIT item stays in the list; a finished result from awaitItems is
                    // replaced by Unit, while COROUTINE_SUSPENDED is passed up.
                    val out = outer.awaitItems(items, continuation)
                    if (out != COROUTINE_SUSPENDED) {
                        return Unit
                    }
                    return out
                } else if (qpos == ItemKind.RESET) {
                    // RESET resets the channel, clears pending, removes itself and then cleans up
                    // the items before it.
                    val ch = outer.channel;

                    if (ch != null) {
                        ch.reset();
                    }

                    outer.pending = null;
                    items.removeAt(pos);

                    var k = 0;
                    while (k < pos) {
                        val x = items[k];
                        // In front of the RESET, RELEASE, RESET, Marker and Block items are
                        // removed, ResultItems are delivered and then removed, and all other items
                        // stay. Example: [Result, Stage, RESET] removes RESET (pos 2), delivers
                        // and removes Result (pos 1), then keeps Stage and stops.
                        if (x != ItemKind.RELEASE && x != ItemKind.RESET && x !is MarkerItem && x !is BlockItem) {
                            if (x !is ResultItem) {
                                k++

                                continue
                            }
                            outer.deliverResult(x.value);
                        }

                        items.removeAt(k);
                        --pos;
                    }
                    // Returns here, so items after the RESET are left as they were.
                    return Unit
                } else if (qpos == ItemKind.RELEASE) {
                    // RELEASE releases the channel instead and removes only earlier RELEASE and
                    // Marker items; earlier ResultItems stay undelivered.
                    val ch = outer.channel;

                    if (ch != null) {
                        ch.release();
                    }
                    outer.pending = null;
                    items.removeAt(pos);

                    var a = 0;
                    while (a < pos) {
                        val b = items[a];
                        if (b == ItemKind.RELEASE || b is MarkerItem) {
                            items.removeAt(a);
                            --pos;
                            continue
                        }
                        a++
                    }

                    return Unit
                } else if (qpos is CaptureStage) {
                    // The stage result is treated like WAIT: Unit unless it suspended.
                    val out = outer.processStage(items, pos, qpos, continuation)
                    if (out != COROUTINE_SUSPENDED) {
                        return Unit
                    }
                    return out;
                } else if (qpos is ResultItem) {
                    outer.handleResult(items, pos, qpos, true);
                } else if (qpos is BlockItem) {
                    outer.handleBlock(items, pos, qpos);
                } else if (qpos is StateItem) {
                    // When the entries are empty, mergedEntries is the defaults object itself;
                    // otherwise a new DeckMap is built from the entries and merged with the
                    // defaults.
                    var c = outer.defaults;
                    outer.currentState = qpos.state;
                    outer.stateEntries = qpos.entries;
                    val b = qpos.entries
                    if (!b.isEmpty()) {
                        val newMap = DeckMap()
                        newMap.putAll(b)
                        MapUtils.mergeInto(newMap, c)
                        c = newMap.build()
                    }
                    outer.mergedEntries = c
                    items.removeAt(pos);
                    var i = 0;
                    // Older StateItems in front are dropped, and onStateChanged runs only after
                    // the list has been pruned.
                    while (i < pos) {
                        val x = items[i];

                        if (x is StateItem) {
                            items.removeAt(i);
                            --pos;
                            continue
                        }
                        ++i;
                    }

                    outer.onStateChanged();
                } else if (qpos is FailItem) {
                    throw NullPointerException()
                } else {
                    // Only a MarkerItem reaches handleMarker; any other kind raises
                    // StartupException.
                    if (qpos !is MarkerItem) {
                        throw StartupException()
                    }
                    (outer).handleMarker(items, pos, true)
                }

                Unit
            }

            // Forwards the number as a Long id to the repository's suspending load.
            1 -> {
                (receiver as MainViewModel).application.repository().load(
                    (o as Number).toLong(),
                    (o1 as Continuation<*>))
            }

            2 -> {
                // Nothing changes unless the session is attached and the two booleans differ; a
                // true second value acquires a handle and a false one releases it.
                val statusA = (o as StateValue)
                val statusB = (o1 as StateValue)
                val outer = (receiver as MediaSession)

                if (outer.attached) {
                    val valueB = (statusB as BooleanValue).value()
                    val valueA = (statusA as BooleanValue).value()

                    if (valueB != valueA) {
                        if (valueB) {
                            // The callback fills ptr during observeReads; the handle is acquired
                            // only if it was set, but is stored even when null.
                            val ptr = Ref.ObjectRef<ResourceHandle?>();
                            MediaUtils.observeReads(outer, CallbackAdapter(ptr, 5, outer));
                            if (ptr.element != null)
                                ptr.element!!.acquire();
                            outer.handle = ptr.element
                        } else {
                            // Releasing and then clearing the field keeps a later true value from
                            // finding a stale handle.
                            val info = outer.handle;

                            if (info != null)
                                info.release();

                            outer.handle = null
                        }
                    }
                }

                Unit;
            }

            // Forwards the number as a Long to the sequencer's suspending capture.
            3 -> {
                (receiver as CaptureSequencer).capture(
                    (o as Number).toLong(),
                    (o1 as Continuation<*>))
            }

            // Selectors 4 and 5 run the same transaction call with the block and continuation.
            4 -> {
                (receiver as Database).runInTransaction(
                    (o as Function1<Continuation<*>?, *>),
                    (o1 as Continuation<*>))
            }

            5 -> {
                (receiver as Database).runInTransaction(
                    (o as Function1<Continuation<*>?, *>),
                    (o1 as Continuation<*>))
            }

            // Selectors 6 to 10 each pass the string to a different suspending BillingApi call.
            6 -> {
                (receiver as BillingApi).fetchDetails(
                    (o as String),
                    (o1 as Continuation<*>))
            }

            7 -> {
                (receiver as BillingApi).purchase(
                    (o as String),
                    (o1 as Continuation<*>))
            }

            8 -> {
                (receiver as BillingApi).consume(
                    (o as String),
                    (o1 as Continuation<*>))
            }

            9 -> {
                (receiver as BillingApi).verify(
                    (o as String),
                    (o1 as Continuation<*>))
            }

            10 -> {
                (receiver as BillingApi).acknowledge(
                    (o as String),
                    (o1 as Continuation<*>))
            }

            else -> {
                // Covers every selector outside 0 to 10, applying the attached-and-changed check
                // used in selector 2 to a CameraZoomController.
                val statusA = (o as StateValue)
                val statusB = (o1 as StateValue)
                val queueItem = (receiver as CameraZoomController)

                if (queueItem.attached) {
                    val valueB = (statusB as BooleanValue).value()
                    val valueA = (statusA as BooleanValue).value()

                    if (valueB != valueA) {
                        // The change listener receives the new value before any handle or surface
                        // work.
                        queueItem.changeListener?.invoke(valueB)
                        val media = PlayerDefaults.NOTIFY_KEY;
                        if (valueB) {
                            // Starts a SuspendLambdaDispatch tagged 23 in the controller's
                            // coroutine scope before the handle is acquired.
                            run { CoroutineBuilders.launch(queueItem.coroutineScope(), null, null, SuspendLambdaDispatch(queueItem, null, 23), 3) };

                            val ptr = Ref.ObjectRef<ResourceHandle?>();

                            MediaUtils.observeReads(queueItem, (ObserverCallback(ptr, 11, queueItem)));
                            if (ptr.element != null)
                                ptr.element!!.acquire()

                            queueItem.handle = ptr.element

                            run {
                                val node2 = queueItem.playerInfo;

                                // Observers are notified only when playerInfo exists and both its
                                // node and the controller are still attached.
                                if (node2 != null && node2.node().attached && queueItem.attached) {
                                    MediaUtils.notifyObservers(queueItem, (((media))));
                                }
                            }
                        } else {
                            val info = queueItem.handle;

                            if (info != null)
                                info.release()

                            queueItem.handle = null

                            run {
                                if (queueItem.attached) {
                                    MediaUtils.notifyObservers(queueItem, (((media))));
                                }
                            }
                        }

                        // The node is invalidated on both paths, after the handle and the
                        // notifications have been updated.
                        MediaUtils.invalidateNode(queueItem)
                        val ptr = queueItem.surfaceTarget;

                        if (ptr != null) {
                            // A true value detaches any recorded attachment before dispatching a
                            // new one, so at most one attachment stays recorded; a false value
                            // only detaches.
                            if (valueB) {
                                val info = queueItem.attachment;

                                if (info != null) {
                                    queueItem.dispatchSurfaceEvent(ptr, (SurfaceDetachment(info)))

                                    queueItem.attachment = null
                                }

                                val new = SurfaceAttachment()

                                queueItem.dispatchSurfaceEvent(ptr, (new));
                                queueItem.attachment = new
                            } else {
                                val info = queueItem.attachment;

                                if (info != null) {
                                    queueItem.dispatchSurfaceEvent(ptr, (SurfaceDetachment(info)))

                                    queueItem.attachment = null
                                }
                            }
                        }
                    }
                }

                Unit;
            }
        }
    }
}
