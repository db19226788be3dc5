/*
 * Acts as a one-argument function whose behaviour is fixed by the kind tag that each secondary
 * constructor sets, with the generic fields reused under different meanings per kind. Kind 0 turns
 * a transition scope into a c0_2 transform and keeps a z-index per entry id in zIndices, so the
 * entry being shown stacks relative to the one it replaces. Kind 1 receives an edited deck config,
 * saves it through DeckConfigStore and, on success, either appends a new stage or updates the deck
 * at the request's index, returning whether the save worked.
 */
package app.deck.ui

import app.alarm.store.d3_2
import app.alarm.store.j1_2
import editor.DeckConfigStore
import editor.DeckEditRequest
import app.billing.addStage
import m9.e0
import model.DeckEntry
import ru.milevik.app.MilevikApplication
import s1.a0_2
import u1.c0_2
import u1.d1_2
import u1.r0_2
import u1.s0_2
import u1.b
import u1.c

class DeckSaveHandler private constructor(
    private val kind: Int,
    private val source: Any?,
    private val target: Any?,
    private val action: Any?,
    private val second: Any?,
    private val third: Any?,
    private val state: d3_2<*>,
    private val flag: j1_2<Any?>,
) : (Any?) -> Any? {

    constructor(
        zIndices: a0_2,
        navigator: n9.i_2,
        enterTransition: (Any?) -> Any?,
        exitTransition: (Any?) -> Any?,
        sizeTransform: (Any?) -> Any?,
        visibleEntries: d3_2<*>,
        inPredictiveBack: j1_2<Any?>,
    ) : this(0, zIndices, navigator, enterTransition, exitTransition, sizeTransform, visibleEntries, inPredictiveBack)

    /**
     * Field order differs from parameter order: scope lands in second, application in third,
     * editState in state and errorMessage in flag, which is where the kind 1 branch reads them
     * back.
     */
    constructor(
        request: DeckEditRequest,
        decks: p3.q_2,
        store: DeckConfigStore,
        errorMessage: j1_2<Any?>,
        scope: le.a0_2,
        application: MilevikApplication,
        editState: j1_2<Any?>,
    ) : this(1, request, decks, store, scope, application, editState, errorMessage)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val zIndices = source as a0_2
                val navigator = target as n9.i_2
                val enterTransition = action as (Any?) -> Any?
                val exitTransition = second as (Any?) -> Any?
                val sizeTransform = third as (Any?) -> Any?
                val scope = value as u1.q_2
                // Only a scope whose b() entry is still in visibleEntries gets the computed
                // transform; any other scope gets the fixed one below.
                val contains = (state.value as List<*>).contains(scope.b())
                var zIndex = 0.0f
                val transform: c0_2
                if (contains) {
                    val initialId = (scope.b() as m9.j).e0
                    val index = zIndices.b(initialId)
                    // An id seen for the first time is recorded at 0, so its layer starts at 0.
                    if (index >= 0) {
                        zIndex = zIndices.c[index]
                    } else {
                        zIndices.d(initialId, 0.0f)
                    }
                    // The target entry is placed one layer above or below the initial one
                    if ((scope.c() as m9.j).e0 != (scope.b() as m9.j).e0) {
                        // Example: an initial entry stored at 2.0 gives the target 3.0 when
                        // navigator.c and the predictive-back flag are both false, and 1.0 when
                        // either is true; the result is saved under the target's id for the next
                        // transition.
                        if (!(navigator.c.value as Boolean) && !(flag.value as Boolean)) {
                            zIndex += 1.0f
                        } else {
                            zIndex -= 1.0f
                        }
                    }
                    zIndices.d((scope.c() as m9.j).e0, zIndex)
                    transform = c0_2(
                        enterTransition(scope) as r0_2,
                        exitTransition(scope) as s0_2,
                        zIndex,
                        sizeTransform(scope) as d1_2,
                    )
                } else {
                    transform = c0_2(r0_2.b, s0_2.b, 0.0f, d1_2(u1.g_2.Z))
                }
                transform
            }
            else -> {
                val request = source as DeckEditRequest
                val index = request.index
                val template = request.template
                val decks = target as p3.q_2
                val store = action as DeckConfigStore
                val scope = second as le.a0_2
                val application = third as MilevikApplication
                val editState = state as j1_2<Any?>
                val config = value as Map<*, *>
                // runCatching turns any exception from save into a failure here; the casts of
                // config are unchecked, so the map's contents are not checked at this line.
                val failed = runCatching { store.save(template, config as Map<String, String>) }.isFailure
                if (failed) {
                    // On failure the message goes into the error-message state, editState keeps
                    // its value and false is returned.
                    flag.value = "Не удалось сохранить свою колоду. Проверь свободное место и попробуй ещё раз."
                    false
                } else {
                    // A null index means the request creates a new stage; otherwise the deck at
                    // that index is replaced by a copy that carries the new config.
                    if (index == null) {
                        addStage(decks as androidx.compose.runtime.snapshots.SnapshotStateList<ah.AlarmStep>, scope, application, template, config as Map<String, Float>)
                    } else {
                        val entry = md.n_2.O0(index, decks) as DeckEntry?
                        if (entry != null) {
                            decks.set(index, entry.copy(config = config as Map<String, Any?>))
                        }
                    }
                    editState.value = null
                    true
                }
            }
        }
    }
}
