/*
 * Runs one of eleven numbered no-argument actions, or a fallback, on a receiver bound through the
 * superclass, chosen by opcode in invoke. Most branches act on a MainViewModel: launching
 * AlarmsLaunchLambda with different numbers, refreshing, dismissing, or using the current release
 * info. Others shut down the v9.t_2 object, which holds a scope and closable resources; handle a
 * View's session on newer API levels; or settle pending focus nodes against the active focus
 * target, after which both sets get b() and the invalidation's e flag is cleared.
 */
package app.dispatch2

import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import app.navigation.AlarmsLaunchLambda
import app.navigation.MainViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import network.ReleaseInfoDto

/**
 * The six reference arguments reach the superclass in a different order than they arrive; receiver
 * in invoke is read from there, and only opcode picks the branch.
 */
class BoundReferenceAction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val opcode: Int
) : kotlin.jvm.internal.o_2(arity, flags, owner, boundReceiver, name, signature), Function0<Any?> {

    override fun invoke(): Any? = when (opcode) {
        0 -> (receiver as q2.d_2).E()
        // Branches 1, 3 and 7 differ only in the last argument to AlarmsLaunchLambda (3, 2 and 1);
        // each launch returns at once and invoke yields Unit.
        1 -> {
            val viewModel = receiver as MainViewModel
            viewModel.viewModelScope.launch(block = AlarmsLaunchLambda(viewModel, null, 3))
            Unit
        }
        2 -> {
            (receiver as MainViewModel).refresh()
            Unit
        }
        3 -> {
            val viewModel = receiver as MainViewModel
            viewModel.viewModelScope.launch(block = AlarmsLaunchLambda(viewModel, null, 2))
            Unit
        }
        4 -> {
            (receiver as MainViewModel).dismiss()
            Unit
        }
        5 -> {
            val viewModel = receiver as MainViewModel
            // A null release info skips the launch; the value is read once, so the launched block
            // gets this same dto.
            val dto = viewModel.releaseInfo.value as ReleaseInfoDto?
            if (dto != null) {
                viewModel.viewModelScope.launch(block = a0.m0_2(viewModel, dto, null, 19))
            }
            Unit
        }
        6 -> {
            val viewModel = receiver as MainViewModel
            val dto = viewModel.releaseInfo.value as ReleaseInfoDto?
            if (dto != null && !dto.isHidden) {
                viewModel.selectedReleaseId.m(null, dto.id)
            }
            Unit
        }
        7 -> {
            val viewModel = receiver as MainViewModel
            viewModel.viewModelScope.launch(block = AlarmsLaunchLambda(viewModel, null, 1))
            Unit
        }
        8 -> {
            val view = receiver as View
            // API 30 and up also call a6.b_2.i on the view; API 29 and up look up a session and
            // wrap it with the view in za.e_2 with 24, giving null when there is none, and below
            // 29 the result is always null.
            if (Build.VERSION.SDK_INT >= 30) {
                a6.b_2.i(view)
            }
            if (Build.VERSION.SDK_INT >= 29) {
                val session = h1.a_2.d(view)
                if (session != null) za.e_2(24, session, view, false) else null
            } else {
                null
            }
        }
        9 -> {
            val database = receiver as v9.t_2
            val scope = database.a
            // The scope is cancelled before k() and before any close; manager.f is always closed,
            // manager.g only when present.
            scope.cancel(null)
            database.k()
            val manager = database.e
            manager.f.close()
            manager.g?.close()
            Unit
        }
        10 -> {
            val invalidation = receiver as w3.i_2
            val targets = invalidation.c
            val pending = invalidation.d
            val owner = invalidation.a
            val activeTarget = owner.f()
            // With no active target every element left in pending becomes Inactive; with an
            // attached target the ancestor walk sets states first, and the scan after it handles
            // what is left.
            if (activeTarget == null) {
                // Every pending focus node becomes inactive
                val elements = pending.b
                val metadata = pending.a
                // Each metadata long covers eight one-byte slots, and a byte below 128 marks a
                // live element at elements[group * 8 + j]; count is 8 before lastIndex and 7 at
                // it: for group 2 and lastIndex 5, (-3).inv() is 2 and ushr 31 gives 0, while at
                // group 5, 0.inv() is -1 and gives 1.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var slot = metadata[group]
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    (elements[(group shl 3) + j] as w3.g_2).o0(w3.z_2.Inactive)
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
            } else if (activeTarget.m0) {
                // T0 runs only when targets.c(activeTarget) is true, and before S0 reads the state
                // copied to the nearest pending nodes.
                if (targets.c(activeTarget)) {
                    activeTarget.T0()
                }
                val state = activeTarget.S0()
                if (!activeTarget.X.m0) {
                    o4.a_2.b("visitAncestors called on an unattached node")
                }
                var node: r3.o_2? = activeTarget.X
                var layoutNode: r4.f0_2? = r4.k_2.v(activeTarget)
                var focusCount = 0
                // Walk the ancestors and update the pending focus nodes on the way
                while (layoutNode != null) {
                    // A layout node's nodes are visited only when its head's c0 shares a bit with
                    // 0x1400; otherwise the walk moves straight to the parent from v().
                    if (((layoutNode.E0.g as r3.o_2).c0 and 0x1400) != 0) {
                        while (node != null) {
                            val kindSet = node.Z
                            if ((kindSet and 0x1400) != 0) {
                                // focusCount counts nodes with the 0x400 bit from the start of the
                                // walk upward, so pending nodes met at count 0 or 1 get the
                                // target's state and later ones get ActiveParent: with two focus
                                // nodes on the path, the lower gets state and the upper
                                // ActiveParent.
                                if ((kindSet and 0x400) != 0) {
                                    focusCount++
                                }
                                if (node is w3.g_2 && pending.c(node)) {
                                    if (focusCount <= 1) {
                                        node.o0(state)
                                    } else {
                                        node.o0(w3.z_2.ActiveParent)
                                    }
                                    pending.l(node)
                                }
                            }
                            node = node.d0
                        }
                    }
                    layoutNode = layoutNode.v()
                    // node restarts at the next layout node's E0.f, or null when there is none.
                    node = layoutNode?.E0?.f as r4.y1_2?
                }
                // The remaining pending focus nodes become inactive
                val elements = pending.b
                val metadata = pending.a
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var slot = metadata[group]
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    (elements[(group shl 3) + j] as w3.g_2).o0(w3.z_2.Inactive)
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
            }
            // Checked after all pending states are set: owner.c() runs when owner.f() is null or
            // owner.c.S0() is Inactive.
            if (owner.f() == null || owner.c.S0() == w3.z_2.Inactive) {
                owner.c()
            }
            // Both sets get b() and e is reset to false only at the end, after every state change
            // in this branch.
            targets.b()
            pending.b()
            invalidation.e = false
            Unit
        }
        else -> { w3.b0_2.V0((receiver as x1.i0_2).u0); }
    }
}
