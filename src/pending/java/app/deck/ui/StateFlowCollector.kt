/*
 * Implements the oe.i_2 collector interface, with a label picking what each emitted value does.
 * Label 0 raises a flag and passes on back events when more than one entry is held; label 1 skips
 * values while a predicate holds; label 2 hands values to pe.c_2.b with a context; label 3 writes
 * a predicate result into a state; label 4 loads a deck and emits it; other labels track
 * interactions and launch an update for the latest one. Labels 0, 4 and above come only from the
 * primary constructor.
 */
package app.deck.ui

import app.camera.m0_2
import app.alarm.store.j1_2
import app.alarm.store.p1_2
import app.alarm.store.z1_2
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.z_2
import le.a0_2
import le.d0_2
import loader.DeckLoader
import screens.DeckSource
import app.animation.l1_2
import app.slider.c1_2

class StateFlowCollector(
    private val source: Any?,
    private val message: Any?,
    private val error: Any?,
    private val label: Int,
) : oe.i_2 {

    /**
     * Arguments are reordered so the predicate state sits in source, the target in message and the
     * handle in error.
     */
    constructor(target: z1_2, handle: l1_2, predicate: j1_2) : this(predicate, target, handle, 3)

    constructor(passThrough: z_2, downstream: oe.i_2, predicate: suspend (Any?) -> Boolean) :
        this(passThrough, downstream, predicate, 1)

    constructor(downstream: oe.i_2, context: CoroutineContext) :
        this(context, qe.b_2.o(context), m0_2(downstream, null, 22), 2)

    @Suppress("UNCHECKED_CAST")
    override suspend fun a(value: Any?) {
        when (label) {
            0 -> {
                val backEvent = value as c.a_2
                // With one entry or none, the back event is ignored.
                if (((source as j1_2).value as List<*>).size > 1) {
                    (message as j1_2).value = true
                    (error as p1_2).h(backEvent.c)
                }
            }
            1 -> {
                val passThrough = source as z_2
                // Example: with a predicate of value < 3 and values 1, 2, 5, 1, the first two are
                // dropped, then 5 and 1 are forwarded.
                if (passThrough.X) {
                    (message as oe.i_2).a(value)
                } else if (!(error as suspend (Any?) -> Boolean)(value)) {
                    // Once the predicate fails, every further value is forwarded
                    passThrough.X = true
                    (message as oe.i_2).a(value)
                }
            }
            2 -> {
                pe.c_2.b(source as CoroutineContext, value, message, error as m0_2)
            }
            3 -> {
                val enabled = value as Boolean
                val handle = error as l1_2
                (message as z1_2).value = if (enabled) {
                    ((source as j1_2).value as (Any?, Any?) -> Any?)(handle.a.s(), handle.d.value) as Boolean
                } else {
                    false
                }
            }
            4 -> {
                val downstream = source as oe.i_2
                // The collected value itself is unused; each emission triggers a fresh load whose
                // result goes downstream.
                val loaded = DeckLoader.load(message as DeckSource, error as (Any?) -> Any?, true, false)
                downstream.a(loaded)
            }
            else -> {
                val interaction = value as a2.h_2
                val interactions = source as ArrayList<Any?>
                // Types f_2, d_2 and l_2 are added, while g_2, e_2, m_2 and k_2 remove the entry
                // held in their a; any other type leaves the list unchanged but still triggers the
                // launch below.
                if (interaction is a2.f_2) {
                    interactions.add(interaction)
                } else if (interaction is a2.g_2) {
                    interactions.remove(interaction.a)
                } else if (interaction is a2.d_2) {
                    interactions.add(interaction)
                } else if (interaction is a2.e_2) {
                    interactions.remove(interaction.a)
                } else if (interaction is a2.l_2) {
                    interactions.add(interaction)
                } else if (interaction is a2.m_2) {
                    interactions.remove(interaction.a)
                } else if (interaction is a2.k_2) {
                    interactions.remove(interaction.a)
                }
                val last = md.n_2.V0(interactions) as a2.h_2?
                d0_2.z(message as a0_2, null, null, s4.z1_2(error as c1_2, last, null, 29), 3)
            }
        }
    }
}
