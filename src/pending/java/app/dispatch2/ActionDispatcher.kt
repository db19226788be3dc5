/*
 * Turns one of nineteen numbered actions, or a fallback, into a single zero-argument callable: the
 * opcode fixed at construction picks a branch of invoke, and that branch casts secondArg and
 * firstArg to the types it needs. Branches share no state and need no call order, since each
 * invoke reads only the two stored arguments and what they reach. The work ranges from passing a
 * value to a stored callback, through sending a text-classification PendingIntent and launching
 * coroutines, to camera capability checks, an identity search over a slot snapshot and a packed
 * two-float position calculation. Most branches return Unit; the rest return a File, a Boolean, a
 * Range, bounds or a packed value.
 */
package app.dispatch2

import app.camera.a1_2
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.util.Log
import android.util.Range
import android.view.accessibility.AccessibilityManager
import android.view.textclassifier.TextClassification
import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.audio.UserAudioAsset
import ah.DeckType
import app.navigation.DeliveryLaunchLambda
import app.navigation.MainViewModel
import app.ui.screens.AlarmAudioOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import network.MailingMessageDto
import java.io.File
import java.time.DayOfWeek
import java.util.HashSet
import app.slider.h5_2

/**
 * Any opcode outside 0 to 18 falls to the last branch, which expects a Function1 in secondArg and
 * a MutableState in firstArg; a wrong argument type surfaces only as a ClassCastException when
 * invoke runs, not at construction.
 */
class ActionDispatcher(
    val secondArg: Any?,
    val opcode: Int,
    val firstArg: Any?
) : Function0<Any?> {

    /**
     * Stores the scope as secondArg and the action as firstArg under opcode 8, so invoke launches
     * that action in that scope.
     */
    constructor(scope: CoroutineScope, action: Function1<*, *>) : this(scope, 8, action)

    override fun invoke(): Any? {
        when (opcode) {
            0 -> {
                (secondArg as m2.d_2).d.invoke(firstArg as m2.g_2)
                return Unit
            }
            1 -> {
                val context = secondArg as Context
                val classification = firstArg as TextClassification
                // The request code is the hash of the classified text, or 0 when the text is null,
                // so equal texts give equal request codes; with FLAG_UPDATE_CURRENT a matching
                // existing PendingIntent has its extras replaced by this intent's.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    classification.text?.hashCode() ?: 0,
                    classification.intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                // From API 34 the send carries a bundle built from makeBasic through o2.q_2.g, and
                // a CanceledException there is logged and swallowed so invoke still returns Unit.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        val options = ActivityOptions.makeBasic()
                        pendingIntent.send(o2.q_2.g(options).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                    }
                } else {
                    pendingIntent.send()
                }
                return Unit
            }
            2 -> {
                val viewModel = secondArg as MainViewModel
                val actionId = (firstArg as MailingMessageDto).deliveryId
                // The coroutine is launched before pendingDelivery receives null; both steps
                // finish within this call whether or not the launched work has run.
                viewModel.viewModelScope.launch(block = DeliveryLaunchLambda(viewModel, actionId, null, 1))
                viewModel.pendingDelivery.l(null)
                return Unit
            }
            3 -> {
                val layoutNode = (secondArg as q3.d_2).X
                val mesh = layoutNode.c
                // The first identity match wins: a match on the node of group i is recorded as (i,
                // null), and a match among that group's values as (i, innerIdx); b3.n2_2 entries
                // also match when their a() returns firstArg.
                var hitIndex: q3.i_2? = null
                val meshSnapshot = mesh.f()
                // The finally hands the snapshot back through c() even when break@outer leaves
                // early; the lookup below opens and releases a second snapshot the same way.
                try {
                    outer@ for (i in 0 until mesh.Y) {
                        if (meshSnapshot.l(i)) {
                            val node = meshSnapshot.n(i)
                            val uiNode = node as? b3.n2_2
                            if (node === firstArg || uiNode?.a() === firstArg) {
                                hitIndex = q3.i_2(i, null)
                                break@outer
                            }
                        }
                        // Otherwise look through the slots stored in this group
                        val slotIndex = i
                        val cols = meshSnapshot.b
                        val colBase = e3.j.b(cols, slotIndex)
                        val endIdx = slotIndex + 1
                        // Group i's values run from colBase up to the entry at position 4 of group
                        // i+1's five-entry record in cols, or up to meshSnapshot.e for the last
                        // group; with colBase 10 and that entry 13, innerIdx takes 0, 1 and 2.
                        val end = if (endIdx < meshSnapshot.c) cols[endIdx * 5 + 4] else meshSnapshot.e
                        var innerIdx = 0
                        val inIterIndex = end - colBase
                        while (innerIdx < inIterIndex) {
                            val innerNode = meshSnapshot.h(slotIndex, innerIdx)
                            val innerUi = innerNode as? b3.n2_2
                            if (innerNode === firstArg || innerUi?.a() === firstArg) {
                                hitIndex = q3.i_2(slotIndex, innerIdx)
                                break@outer
                            }
                            innerIdx++
                        }
                    }
                } finally {
                    meshSnapshot.c()
                }
                // With no match the bounds fall back to md.s_2.X; in both cases the result pairs
                // the bounds with layoutNode.C.
                val bounds = if (hitIndex != null) {
                    val slotA = hitIndex.a
                    val slotB = hitIndex.b
                    val snapshot = mesh.f()
                    val found = try {
                        gf.g_2.T(snapshot, slotA, slotB)
                    } finally {
                        snapshot.c()
                    }
                    md.n_2.X0(found, layoutNode.F())
                } else {
                    md.s_2.X
                }
                return q3.a_2(bounds, layoutNode.C)
            }
            4 -> {
                val context = secondArg as Context
                val name = "milevik_settings".plus(".preferences_pb")
                // Only the path is built here, nothing is created or read: it is always
                // filesDir/datastore/milevik_settings.preferences_pb of the application context,
                // whichever context is passed.
                return File(context.applicationContext.filesDir, "datastore/".plus(name))
            }
            5 -> {
                val cameraSupport = secondArg as r.i0_2
                val streamSpecs = firstArg as List<*>
                val characteristics = cameraSupport.a
                // allSupported starts false, so below API 33 or when no stream use cases are
                // reported the answer is false; otherwise it turns true and stays true only if
                // every spec's c.X is in the reported set, so an empty streamSpecs list gives
                // true.
                var allSupported = false
                if (Build.VERSION.SDK_INT >= 33) {
                    val useCases = (characteristics as a1_2).c(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES) as LongArray?
                    if (useCases != null && useCases.isNotEmpty()) {
                        val supportedSet = HashSet<Long>()
                        for (useCase in useCases) {
                            supportedSet.add(useCase)
                        }
                        val iterator = streamSpecs.iterator()
                        allSupported = true
                        while (iterator.hasNext()) {
                            if (!supportedSet.contains((iterator.next() as m0.r2_2).c.X)) {
                                allSupported = false
                                break
                            }
                        }
                    }
                }
                return allSupported
            }
            6 -> {
                val delegate = secondArg as z.r_2
                val quirk = firstArg as AeFpsRangeLegacyQuirk
                val ranges = (delegate as a1_2).c(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES) as Array<Range<Int>>?
                if (ranges != null && ranges.isNotEmpty()) {
                    var bestMatch: Range<Int>? = null
                    for (fpsRange in ranges) {
                        // Each bound at or above 1000 is divided by 1000 on its own, so
                        // Range(15000, 30000) becomes Range(15, 30) while Range(7, 30) is kept as
                        // it is.
                        val upper = if (fpsRange.upper >= 1000) fpsRange.upper / 1000 else fpsRange.upper
                        val lower = if (fpsRange.lower >= 1000) fpsRange.lower / 1000 else fpsRange.lower
                        val kotlinRange = Range(lower, upper)
                        // Only ranges ending at 30 count, and the lowest lower bound among them
                        // wins: from (30,30), (15,30) and (24,60) the result is (15,30); null
                        // comes back when the array is null, empty or holds no range ending at 30.
                        if (kotlinRange.upper == 30) {
                            if (bestMatch == null || kotlinRange.lower < bestMatch.lower) {
                                bestMatch = kotlinRange
                            }
                        }
                    }
                    return bestMatch
                }
                return null
            }
            7 -> {
                val windowState = secondArg as u2.w0_2
                val cursorStateValue = ((firstArg as MutableState<*>).value as o5.l_2).a
                // Every early exit in this branch returns x3.b_2 with the same fixed constant: no
                // endpoint, a null or empty renderer, a null or unmapped cursor kind, a missing
                // carrier, holder or editor, or a point too far from its run.
                val endpoint = windowState.i() ?: return x3.b_2(9205357640488583168L)
                val endpointId = endpoint.a
                val renderer = windowState.m()
                return if (renderer == null || renderer.Y.isEmpty()) {
                    x3.b_2(9205357640488583168L)
                } else {
                    val cursorKind = windowState.q.value as j2.f0_2?
                    val rawOrd = when (cursorKind) {
                        null -> -1
                        else -> u2.y0_2.`$SwitchMap$j2$f0_2`[cursorKind.ordinal]
                    }
                    if (rawOrd == -1) {
                        x3.b_2(9205357640488583168L)
                    } else {
                        // Mapped values 1 and 2 take the high 32 bits of n().b as the slot, 3
                        // takes the low 32 bits, and any other value throws
                        // NoWhenBranchMatchedException.
                        val modeSlot = if (rawOrd == 1 || rawOrd == 2) {
                            (windowState.n().b shr 32).toInt()
                        } else if (rawOrd == 3) {
                            windowState.n().b.toInt()
                        } else {
                            throw NoWhenBranchMatchedException()
                        }
                        val carrierHolder = windowState.d
                        val carrier = carrierHolder?.d() ?: return x3.b_2(9205357640488583168L)
                        val holder2 = windowState.d ?: return x3.b_2(9205357640488583168L)
                        val editor = holder2.a.a ?: return x3.b_2(9205357640488583168L)
                        val rawOffset = windowState.b.b(modeSlot)
                        // The raw offset is clamped to 0..editor.Y.length before it is passed to
                        // layoutNode.d.
                        val index = za.f_2.j(rawOffset, 0, editor.Y.length)
                        // The horizontal coordinate is the float whose bits are the high 32 bits
                        // of carrier.d(endpointId).
                        val viewportX = Float.fromBits((carrier.d(endpointId) shr 32).toInt())
                        val shaper = carrier.a
                        val layoutNode = shaper.b
                        val nearestRun = layoutNode.d(index)
                        val leftEdge = shaper.d(nearestRun)
                        val rightEdge = shaper.e(nearestRun)
                        // Min and max of the two edges are taken first, so the clamp works
                        // whichever edge is larger.
                        val clampedX = za.f_2.i(viewportX, Math.min(leftEdge, rightEdge), Math.max(leftEdge, rightEdge))
                        // A point is returned when the o5.l_2.a check against 0L holds, or when
                        // viewportX lies no further from clampedX than half the high 32 bits of
                        // cursorStateValue, halved as an integer; with those bits at 41 the limit
                        // is 20, so viewportX 130 against a run ending at 100 gives the constant,
                        // while 115 gives a point.
                        if (o5.l_2.a(cursorStateValue, 0L) || !(Math.abs(viewportX - clampedX) > (cursorStateValue shr 32).toInt() / 2)) {
                            val lineTop = layoutNode.f(nearestRun)
                            val lineBottom = layoutNode.b(nearestRun)
                            // centeredY is the midpoint of the line: top 10 and bottom 30 give 20.
                            val centeredY = (lineBottom - lineTop) / 2 + lineTop
                            // x in the high 32 bits, y in the low 32 bits
                            return x3.b_2((java.lang.Float.floatToRawIntBits(clampedX).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(centeredY).toLong() and 4294967295L))
                        }
                        x3.b_2(9205357640488583168L)
                    }
                }
            }
            8 -> {
                val scope = secondArg as CoroutineScope
                val action = firstArg as Function1<*, *>
                // UNDISPATCHED runs the block on the calling thread until its first suspension, so
                // any work before that point is done by the time invoke returns.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = c0.o_2(1, null, action as Function1<Any?, Any?>))
                return Unit
            }
            9 -> {
                (secondArg as ne.m_2).f(firstArg)
                return Unit
            }
            10 -> {
                val parent = secondArg as x1.o_2
                val layoutCoordinates = firstArg as r4.h0_2
                // v0 is replaced on every call with what parent.q0.a computes from X.e(), the
                // layout direction and the coordinates.
                parent.v0 = parent.q0.a(layoutCoordinates.X.e(), layoutCoordinates.layoutDirection, layoutCoordinates)
                return Unit
            }
            // The result goes out through the holder's X field, not through the return value.
            11 -> {
                (secondArg as kotlin.jvm.internal.d0_2).X =
                    r4.k_2.h(firstArg as x1.i0_2, p4.z0_2.a)
                return Unit
            }
            12 -> {
                val dispatchType = secondArg as w3.u_2
                val coroutine = firstArg as s4.h2_2?
                w3.u_2.a(dispatchType)
                if (coroutine != null) {
                    (coroutine as s4.k1_2).b()
                }
                return Unit
            }
            13 -> {
                val listener = secondArg as z2.k_2
                val accessibilityManager = firstArg as AccessibilityManager
                // The state-change listener is always removed, the touch-exploration listener only
                // when Y is set, and the one held in Z only on API 33 and up, through z2.h_2.b.
                accessibilityManager.removeAccessibilityStateChangeListener(listener)
                listener.Y?.let { accessibilityManager.removeTouchExplorationStateChangeListener(it) }
                if (Build.VERSION.SDK_INT >= 33) {
                    listener.Z?.let { z2.h_2.b(accessibilityManager, s2.g_2.f(it)) }
                }
                return Unit
            }
            // Branches 14 to 18 pass one value to the stored callback: the option's source, the
            // asset's id, both parts of an h5_2 pair as two arguments, a DayOfWeek or a DeckType.
            14 -> {
                (secondArg as Function1<Any?, Any?>).invoke((firstArg as AlarmAudioOption).source)
                return Unit
            }
            15 -> {
                (secondArg as Function1<Any?, Any?>).invoke((firstArg as UserAudioAsset).id)
                return Unit
            }
            16 -> {
                val callback = secondArg as Function2<Any?, Any?, Any?>
                val pair = firstArg as h5_2
                callback.invoke(pair.g(), pair.c())
                return Unit
            }
            17 -> {
                (secondArg as Function1<Any?, Any?>).invoke(firstArg as DayOfWeek)
                return Unit
            }
            18 -> {
                (secondArg as Function1<Any?, Any?>).invoke(firstArg as DeckType)
                return Unit
            }
            else -> {
                val action = secondArg as Function1<Any?, Any?>
                val holder = firstArg as MutableState<Any?>
                // The state is set before the action runs, so the action already sees true in
                // holder.
                holder.value = true
                action.invoke(true)
                return Unit
            }
        }
    }
}
