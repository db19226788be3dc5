/*
 * Dispatches a one-argument callback across thirty cases chosen by X, each casting the captured Y
 * and Z, and p1 where used, to the types that case needs. The cases filter changed values against
 * a set and forward their entries, shut down state under a lock, place a placeable, wire lifecycle
 * observers, complete from a finished job, set navigation options, report update progress and call
 * database helpers. Many cases return Unit; several return a c2.x1_2 wrapping the same pair with a
 * numeric tag, and some return a newly built object.
 */
package b3

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import app.alarm.db.MediaAssetEntity
import dao.MediaAssetQueries
import dao.MediaAssetRemover
import dao.MediaAssetWriter
import app.update.DownloadingState
import app.update.UpdateEvents
import network.ReleaseInfoDto
import ru.milevik.app.MilevikApplication
import ru.milevik.app.feature.update.AppUpdateWorker
import app.runtime.MathUtils
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException

/**
 * Y and Z are fixed for the instance's life and invoke never reassigns them, so repeated calls act
 * on the same captured pair.
 */
class e1_2(val Y: Any?, val X: Int, val Z: Any?) : zd.c_2 {

    // X selects which captured lambda body runs
    override operator fun invoke(p1: Any?): Any? {
        when (this.X) {
            // Each call appends one new f1_2 pairing p1 with the captured Z to state.c; duplicates
            // are not checked.
            0 -> {
                val state = this.Y as i1_2
                val snapshotFlow = this.Z as ne.y_2?
                state.c.add(f1_2(p1, snapshotFlow))
                return Unit
            }
            1 -> {
                val set = this.Z as Set<*>
                val state = this.Y as i1_2
                // Values absent from the captured set are ignored. For a present value, b.g(p1)
                // yields nothing, a single entry, or an s1.h0_2 holding several, and every entry
                // found is passed to d.a.
                if (set.contains(p1)) {
                    val b = state.b
                    val changed = state.d
                    var fvNumBits: Int

                    val v = b.g(p1)
                    if (v != null) {
                        if (v is s1.h0_2<*>) {
                            val fv = v
                            val elements = fv.b
                            val m = fv.a
                            val fvSize = m.size
                            // i is the index of the last control word read, so with fewer than two
                            // words (size below 2) nothing is visited.
                            var i = fvSize - 2
                            if (i >= 0) {
                                var j = 0
                                while (true) {
                                    var test = m[j]
                                    // a group with at least one occupied slot
                                    if (((test.inv() shl 7) and test and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // For j < i, j - i is negative, its inverse is
                                        // non-negative, and ushr 31 gives 0, so 8 bytes are read;
                                        // at j == i the result is 1, so only 7 bytes are read.
                                        // With size 3, i = 1: j = 0 reads 8 slots and j = 1 reads
                                        // 7.
                                        val slotsCount = j - i
                                        val shr = slotsCount.inv() ushr 31
                                        fvNumBits = 8 - shr
                                        for (k in 0..fvNumBits - 1) {
                                            // A low byte below 128 marks a used slot, whose
                                            // element sits at j*8 + k; for example, j = 1 and k =
                                            // 2 gives index 10.
                                            if ((test and 0xffL) < 128L) {
                                                val index2 = j shl 3
                                                val invalidation1 = elements[index2 + k]
                                                changed.a(invalidation1 as ne.y_2)
                                            }
                                            // Shifting by 8 brings the next slot's byte into the
                                            // low bits for the next test.
                                            test = test shr 8
                                        }

                                        // Only the final word yields fewer than 8 bytes, so this
                                        // stops the scan right after that word.
                                        if (fvNumBits != 8) {
                                            break
                                        }
                                    }

                                    // This also ends the scan at the last word when that word had
                                    // no used slot and skipped the block above.
                                    if (j == i) {
                                        break
                                    }
                                    j += 1
                                }
                            }
                        } else {
                            changed.a(v as ne.y_2)
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val recomposer = this.Y as s_2
                val list = this.Z as s1.h0_2<Any?>?
                recomposer.z(p1)
                // p1 reaches Y's z first, and is then added to Z only when Z is present.
                if (list != null) {
                    list.a(p1)
                }
                return Unit
            }
            3 -> {
                val recomposerImpl = this.Y as k2_2
                val cause = this.Z as Throwable?
                var throwable = p1 as Throwable?
                synchronized(recomposerImpl.c) {
                    // Under the lock on c, a p1 error is passed to c0.i_2.c with the captured
                    // cause only when both exist and p1 is not a CancellationException.
                    if (cause != null) {
                        if (throwable != null) {
                            if (throwable is CancellationException) {
                                throwable = null
                            }
                            if (throwable != null) {
                                c0.i_2.c(cause, throwable)
                            }
                        }
                    }
                    // e takes the cause even when it is null, and u is then given null with
                    // g2_2.ShutDown, still inside the lock.
                    recomposerImpl.e = cause
                    val u = recomposerImpl.u
                    u.m(null, g2_2.ShutDown)
                }
                return Unit
            }
            4 -> {
                val delegate = this.Y as c2.b1_2
                val placeable = this.Z as p4.b1_2
                val scope = p1 as p4.a1_2
                // p0 selects between p4.a1_2.j and scope.g. Both place the placeable at n0 and o0
                // after conversion through scope.g0, and g also receives 0f.
                if (delegate.p0) {
                    p4.a1_2.j(scope, placeable, scope.g0(delegate.n0), scope.g0(delegate.o0))
                } else {
                    scope.g(placeable, scope.g0(delegate.n0), scope.g0(delegate.o0), 0f)
                }
                return Unit
            }
            5 -> {
                val delegate2 = this.Y as c2.d1_2
                val placeable2 = this.Z as p4.b1_2
                val scope = p1 as p4.a1_2
                // Same placement as the previous case, on a c2.d1_2 with r0 as the switch.
                if (delegate2.r0) {
                    p4.a1_2.j(scope, placeable2, scope.g0(delegate2.n0), scope.g0(delegate2.o0))
                } else {
                    scope.g(placeable2, scope.g0(delegate2.n0), scope.g0(delegate2.o0), 0f)
                }
                return Unit
            }
            6 -> {
                val s = this.Y as c2.y1_2
                val view = this.Z as View?
                s.a(view)
                // The view is registered on s before the wrapper is returned. Cases 7, 8, 11, 15,
                // 19 and the final branch build the same wrapper with tags 2, 3, 4, 6, 8 and 9.
                return c2.x1_2(s, 0, view)
            }
            7 -> {
                val callbackRegistry = this.Y as e.c_2<Any?, Any?>
                val forwardingBackCallback = this.Z as d.i_2
                callbackRegistry.a(forwardingBackCallback)
                return c2.x1_2(callbackRegistry, 2, forwardingBackCallback)
            }
            8 -> {
                val callbackRegistry2 = this.Y as e.c_2<Any?, Any?>
                val callback = this.Z as d.l_2?
                callbackRegistry2.a(callback)
                return c2.x1_2(callbackRegistry2, 3, callback)
            }
            9 -> {
                val owner = this.Y as LifecycleOwner
                val exoPlayer = this.Z as ExoPlayer
                // The observer wraps the player and is added to the owner's lifecycle; the
                // returned dg.v_2 holds the owner, the observer and the player.
                val playerObserver = da.a_2(1, exoPlayer)
                owner.lifecycle.addObserver(playerObserver)
                return dg.v_2(owner, playerObserver, exoPlayer, 1)
            }
            10 -> {
                val tracker = this.Y as f2.d_2
                val holder = this.Z as f2.e_2
                val unit = Unit
                val arFrameStream = tracker.n0
                // n0 is stopped through b() and cleared before the holder's b is resumed with Unit
                // and cleared. Both steps check for null, so a second call does nothing more.
                if (arFrameStream != null) {
                    arFrameStream.b()
                }
                tracker.n0 = null
                val resumable = holder.b
                if (resumable != null) {
                    resumable.S(unit)
                }
                holder.b = null
                return unit
            }
            11 -> {
                val subscriber = this.Y as f2.t0_2<Any?>
                val candidate = this.Z
                subscriber.Z.i(candidate)
                return c2.x1_2(subscriber, 4, candidate)
            }
            12 -> {
                val registry = this.Y as o3.e_2
                val condition = this.Z as o3.b_2
                val map = p1 as Map<Any?, *>
                // Builds a new f2.t0_2 from the registry, the p1 map and the condition; nothing is
                // registered here.
                return f2.t0_2(registry, map, condition)
            }
            13 -> {
                val context = this.Y as Context
                val state = this.Z as j1_2<Any?>
                state.setValue(MathUtils.check(context))
                return Unit
            }
            14 -> {
                val screenState = this.Y as j2.s0_2
                val bounds = this.Z as y3.o_2
                val buttonState = p1 as r4.h0_2
                // b() runs on the button state every time, and U with the captured bounds follows
                // only while s or t of the screen state is true.
                buttonState.b()
                if (screenState.s.getValue() as Boolean || screenState.t.getValue() as Boolean) {
                    a4.d_2.U(buttonState, bounds, 0L, 0L, 0f, null, 126)
                }
                return Unit
            }
            15 -> {
                val state = this.Y as j1_2<Any?>
                val value = this.Z as a2.j
                return c2.x1_2(state, 6, value)
            }
            16 -> {
                val destination = this.Y as m9.u_2
                val navigator = (this.Z as m9.z_2).b
                val addCategory = p1 as m9.d0_2
                val animBuilder = addCategory.a
                // The builder's e and f are zeroed for every destination, and the rest applies
                // only when the destination is an m9.w_2.
                animBuilder.e = 0
                animBuilder.f = 0
                if (destination is m9.w_2) {
                    val hierarchy = m9.i_2.b(destination).iterator()
                    // pops up to the last entry only when no parent of the current destination is in the hierarchy
                    while (true) {
                        if (!hierarchy.hasNext()) {
                            // Reached only when no hierarchy entry matched the active entry's Z.
                            // An empty filtered sequence throws NoSuchElementException; otherwise
                            // the loop keeps the final element, whose Y.a becomes d.
                            val entries = ge.n_2.M(navigator.h(), j2.r0_2(18)).iterator()
                            if (!entries.hasNext()) {
                                throw NoSuchElementException("Sequence is empty.")
                            }
                            var last = entries.next()
                            while (entries.hasNext()) {
                                last = entries.next()
                            }
                            addCategory.d = (last as m9.u_2).Y.a
                            // f is set to false and then overwritten with the a of a fresh
                            // m9.i0_2, while g ends up true because b is set just above.
                            addCategory.f = false
                            val restoreState2 = m9.i0_2()
                            restoreState2.b = true
                            addCategory.f = restoreState2.a
                            addCategory.g = restoreState2.b
                            break
                        }
                        val next = hierarchy.next() as m9.u_2
                        val active = navigator.g()
                        if (next == active?.Z) {
                            break
                        }
                    }
                }
                return Unit
            }
            17 -> {
                val holder = this.Y as me.d_2
                val task = this.Z as m0.p1_2
                holder.Z.removeCallbacks(task)
                return Unit
            }
            18 -> {
                val releaseInfo = this.Y as ReleaseInfoDto
                val application = this.Z as MilevikApplication
                val progress = p1 as Int
                // p1 is the progress value. It goes into a DownloadingState event carrying the
                // release's versionCode, and into a progress notification posted under the fixed
                // id 41999 on every call.
                UpdateEvents.emitEvent(DownloadingState(releaseInfo.versionCode, progress))
                AppUpdateWorker.ensureNotificationChannel(application).notify(41999, AppUpdateWorker.buildProgressNotification(application, progress))
                return Unit
            }
            19 -> {
                val holder = this.Y as d3_2<Any?>
                val item = this.Z as n9.i_2<Any?>
                return c2.x1_2(holder, 8, item)
            }
            20 -> {
                val navController = this.Y as m9.z_2
                val lifecycleOwner = this.Z as LifecycleOwner
                val b = navController.b
                val r = b.r
                // Work happens only when the owner changes: r is removed from the previous owner's
                // lifecycle, if there is one, then added to the new owner. A fresh n9.w_2 is
                // returned in every case.
                if (lifecycleOwner != b.n) {
                    val n = b.n
                    if (n != null) {
                        n.lifecycle?.removeObserver(r)
                    }
                    b.n = lifecycleOwner
                    lifecycleOwner.lifecycle.addObserver(r)
                }
                return n9.w_2()
            }
            21 -> {
                // A CancellationException goes to p on destination as le.r1_2, any other error
                // goes to i0, and success delivers deferred.m() through S.
                val deferred = this.Y as le.g0_2
                val destination = this.Z as le.r_2<*>
                val error = p1 as Throwable?
                if (error != null) {
                    if (error is CancellationException) {
                        (destination as le.r1_2).p(error)
                    } else {
                        (destination as le.s_2).i0(error)
                    }
                } else {
                    val value = deferred.m()
                    (destination as le.s_2).S(value)
                }
                return Unit
            }
            22 -> {
                // Cancellation calls c, any other error calls d, and normal completion passes
                // job.z() to b.
                val session = this.Y as t5.h_2
                val job = this.Z as le.s_2
                val error = p1 as Throwable?
                if (error != null) {
                    if (error is CancellationException) {
                        session.c()
                    } else {
                        session.d(error)
                    }
                } else {
                    session.b(job.z())
                }
                return Unit
            }
            23 -> {
                val registry = this.Y as s.g_2
                val callback = this.Z as s.f_2
                registry.b.b(callback)
                return Unit
            }
            24 -> {
                val configs = this.Y as HashMap<Any?, *>
                val deckConfig = this.Z as m0.c0_2
                val attachment = p1 as g0.n1_2
                val cls = configs.get(attachment)
                // An attachment with no entry in configs throws IllegalArgumentException;
                // otherwise the stored pair's a and b are passed with deckConfig to attachment.q.
                if (cls == null) {
                    val message = "Required value was null."
                    throw IllegalArgumentException(message)
                } else {
                    val pair = cls as s0.d_2<m0.c0_2, *>
                    return attachment.q(deckConfig, pair.a, pair.b)
                }
            }
            25 -> {
                val writer = this.Y as MediaAssetWriter
                val list2 = this.Z as ArrayList<Any?>
                val connection = p1 as ea.a_2
                // Cases 25 and 27 both pass the captured list with the connection p1 to helper.t,
                // while case 26 returns helper.u's result for a single entity.
                writer.helper.t(connection, list2)
                return Unit
            }
            26 -> {
                val mediaAssetQueries = this.Y as MediaAssetQueries
                val mediaAssetEntity = this.Z as MediaAssetEntity
                val connection2 = p1 as ea.a_2
                return mediaAssetQueries.helper.u(connection2, mediaAssetEntity)
            }
            27 -> {
                val mediaAssetRemover = this.Y as MediaAssetRemover
                val list3 = this.Z as ArrayList<Any?>
                val connection3 = p1 as ea.a_2
                mediaAssetRemover.helper.t(connection3, list3)
                return Unit
            }
            28 -> {
                val action = this.Y as zd.a_2
                val disposable = this.Z as zd.a_2?
                val releasable = p1 as m2.g_2
                // action runs first and unconditionally, and only afterwards is Z consulted to
                // decide the close.
                action.invoke()
                // without a condition the resource is always closed
                if (if (disposable != null) disposable.invoke() as Boolean else true) {
                    releasable.close()
                }
                return Unit
            }
            else -> {
                // Any X not matched above ends here: item is passed to a.c, b is set to true, and
                // a tag-9 wrapper is returned.
                val tracker = this.Y as v1.b0_2
                val item = this.Z as v1.z_2
                tracker.a.c(item)
                tracker.b.setValue(true)
                return c2.x1_2(tracker, 9, item)
            }
        }
    }

    /**
     * Fixes X to 1, so invoke runs the set-filter case with the state as Y and the set as Z.
     */
    constructor(set: Set<*>, state: i1_2) : this(state, 1, set)

    /**
     * Fixes X to 18, with the release info as Y and the application as Z for the progress case.
     */
    constructor(releaseInfo: ReleaseInfoDto, worker: AppUpdateWorker, application: MilevikApplication) : this(releaseInfo, 18, application)
}
