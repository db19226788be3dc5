/*
 * Implements several three-argument callbacks selected by kind, with first and second fixed at
 * construction and the call's arguments cast per kind. Kinds 0 and 3 and the fallback take the
 * composer as the second argument and keep objects across calls in its slots. Each slot read by
 * M() is compared with the b3.m_2.a value; it is rebuilt and handed to h0 only when it equals that
 * value or a tracked input changed, and otherwise the value read back is reused. Kind 1 attaches a
 * typeface span to a text range, and kind 2 forwards to qe.b_2.a.
 */
package app.ui

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.alarm.store.d3_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ComposeLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (kind) {
            0 -> {
                val handler = first as SelectionHandler
                val key = second as a2.j
                val composer = p2 as b3.m0_2
                // This branch calls X with its fixed number first and p(false) last, and reads its
                // slots in between in the same order on every call.
                composer.X(-102778667)
                val empty = b3.m_2.a
                var scopeSlot = composer.M()
                if (scopeSlot === empty) {
                    scopeSlot = b3.t_2.o(composer)
                    composer.h0(scopeSlot)
                }
                val scope = scopeSlot as CoroutineScope
                var holderSlot = composer.M()
                if (holderSlot === empty) {
                    holderSlot = b3.t_2.y(null)
                    composer.h0(holderSlot)
                }
                val holder = holderSlot as b3.j1_2<Any?>
                val latestHandler = b3.t_2.D(handler, composer)
                val keyChanged = composer.f(key)
                var disposeSlot = composer.M()
                // Rebuilt whenever key changes, so the object passed to t_2.d always pairs the
                // shared holder with the current key.
                if (keyChanged || disposeSlot === empty) {
                    disposeSlot = b3.e1_2(holder, 15, key)
                    composer.h0(disposeSlot)
                }
                b3.t_2.d(key, disposeSlot as (Any?) -> Any?, composer)
                // Uses non-short-circuit or, so all three checks run on every pass; the handler is
                // rebuilt if the scope, the key or the latest handler changed.
                val changed = composer.h(scope) or composer.f(key) or composer.f(latestHandler)
                var handlerSlot = composer.M()
                if (changed || handlerSlot === empty) {
                    handlerSlot = PointerHandler(scope, holder, key, latestHandler)
                    composer.h0(handlerSlot)
                }
                val modifier = l4.j0_2.b(r3.m_2.a, key, handlerSlot as PointerInputEventHandler)
                composer.p(false)
                modifier
            }

            1 -> {
                val spannable = first as Spannable
                val f = second as e2.f_2
                val span = p1 as c5.g0_2
                val start = p2 as Int
                val end = p3 as Int
                val state = f.Y as k5.c_2
                // Missing span fields fall back to g5.k_2.c0, 0 and 65535 before the typeface is
                // resolved.
                val resolved = (state.d0 as g5.e_2).b(
                    span.f,
                    span.c ?: g5.k_2.c0,
                    span.d?.a ?: 0,
                    span.e?.a ?: 65535,
                )
                val typeface: Typeface
                // A g5.s_2 result carries its typeface directly; any other result is wrapped
                // together with the previous state.i0, stored back, and its typeface is read from
                // the wrapper.
                if (resolved !is g5.s_2) {
                    // chain the new result onto the previously held one
                    val holder = za.m_2(resolved, state.i0)
                    state.i0 = holder
                    typeface = holder.c0 as Typeface
                } else {
                    typeface = resolved.X as Typeface
                }
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
                // start..end does not take the span.
                spannable.setSpan(f5.b_2(1, typeface), start, end, 33)
                Unit
            }

            2 -> {
                val onUndelivered = first as (Any?) -> Any?
                val context = p3 as CoroutineContext
                // The first two call arguments are unused; only the context is forwarded, along
                // with the fixed callback and element.
                qe.b_2.a(onUndelivered, second, context)
                Unit
            }

            3 -> {
                val a = first as () -> Any?
                val c = second as (Any?) -> Any?
                val m0 = p2 as b3.m0_2
                m0.X(759876635)
                val empty = b3.m_2.a
                var derivedSlot = m0.M()
                if (derivedSlot === empty) {
                    derivedSlot = b3.t_2.q(a)
                    m0.h0(derivedSlot)
                }
                val derived = derivedSlot as d3_2<*>
                var animatableSlot = m0.M()
                if (animatableSlot === empty) {
                    // The animatable is built once from the derived value seen on the first pass;
                    // later derived values do not rebuild it.
                    val initial = (derived.value as x3.b_2).a
                    animatableSlot = v1.b_2(x3.b_2(initial), u2.k0_2.b, x3.b_2(u2.k0_2.c), 8)
                    m0.h0(animatableSlot)
                }
                val animatable = animatableSlot as v1.b_2
                val animatableChanged = m0.h(animatable)
                var effectSlot = m0.M()
                if (animatableChanged || effectSlot === empty) {
                    effectSlot = a0.j0_2(derived, animatable, null, 27)
                    m0.h0(effectSlot)
                }
                b3.t_2.e(m0, Unit, effectSlot as (Any?, Any?) -> Any?)
                val animationState = animatable.c
                val stateChanged = m0.f(animationState)
                var providerSlot = m0.M()
                if (stateChanged || providerSlot === empty) {
                    providerSlot = n9.s_2(animationState, 1)
                    m0.h0(providerSlot)
                }
                // c receives the provider function rather than a value and must return an r3.p_2,
                // which becomes this branch's result.
                val modifier = c.invoke(providerSlot as () -> Any?) as r3.p_2
                m0.p(false)
                modifier
            }

            else -> {
                val c = first as (Any?) -> Any?
                val d = second as y1.d_2
                val m0 = p2 as b3.m0_2
                val intValue = p3 as Int
                // For intValue 16 the second argument is false, and for 17 it is true; bit 0 is
                // passed separately as the first argument.
                if (m0.P(intValue and 1, (intValue and 0x11) != 16)) {
                    var slot = m0.M()
                    if (slot === b3.m_2.a) {
                        slot = y1.e_2()
                        m0.h0(slot)
                    }
                    val application = slot as y1.e_2
                    // Cleared before c runs, so entries added on a previous pass do not carry over
                    // into this one.
                    application.a.clear()
                    c.invoke(application)
                    application.a(d, m0, 0)
                } else {
                    // When P returns false, nothing is created or applied and S is called instead.
                    m0.S()
                }
                Unit
            }
        }
}
