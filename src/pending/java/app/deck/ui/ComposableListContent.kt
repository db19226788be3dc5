/*
 * Serves as a four-argument composable lambda taking a receiver, an argument, the composer and
 * change bits, with the kind set by the constructor used. Kind 0 draws a navigation entry through
 * be.a_2.d with the given state holder and may first swap in the matching visible entry. Kind 1
 * draws the tab button at a list index, marks it selected when its tab is the selected one, and
 * keeps a remembered DeckTabClickAction that is rebuilt only when its inputs change. Both kinds
 * return Unit.
 */
package app.deck.ui

import app.alarm.store.d3_2
import app.alarm.store.j1_2
import app.alarm.store.m0_2
import editor.DeckTab
import editor.DeckTabClickAction
import editor.DeckTabItem
import le.a0_2
import screens.DeckScreens
import app.animation.r0_2

class ComposableListContent private constructor(
    private val kind: Int,
    private val source: Any?,
    private val target: Any?,
    private val holder: Any?,
    private val extra: Any?,
    private val flag: j1_2,
) : (Any?, Any?, Any?, Any?) -> Any? {

    constructor(
        tabs: ArrayList<*>,
        scope: a0_2,
        listState: e2.v_2,
        onSelect: (Any?) -> Any?,
        selected: j1_2,
    ) : this(1, tabs, scope, listState, onSelect, selected)

    constructor(
        transitionState: r0_2,
        entry: m9.j,
        stateHolder: o3.c_2,
        inPredictiveBack: j1_2,
        visibleEntries: d3_2,
    ) : this(0, transitionState, entry, stateHolder, visibleEntries, inPredictiveBack)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, arg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = receiver as u1.k_2
                var entry = arg as m9.j?
                val composer = composerArg as m0_2
                val isCurrent = (source as r0_2).c.value == target as m9.j
                // Outside predictive back, when the transition's c value is not the target entry,
                // the entry is swapped for the last equal one in visibleEntries, or null if none
                // is visible, so nothing is drawn for it.
                if (!(flag.value as Boolean) && !isCurrent) {
                    val visible = (extra as d3_2).value as List<*>
                    val current = entry
                    entry = visible.lastOrNull { current == it } as m9.j?
                }
                if (entry == null) {
                    composer.X(105930796)
                } else {
                    composer.X(-1520603531)
                    be.a_2.d(
                        entry,
                        holder as o3.b_2,
                        l3.l_2.d(-1263531443, n9.l_2(entry, scope), composer),
                        composer,
                        384,
                    )
                }
                composer.p(false)
            }
            else -> {
                val itemScope = receiver as e2.c_2
                val index = (arg as Number).toInt()
                val composer = composerArg as m0_2
                val changed = (changedArg as Number).toInt()
                // Compose change bits for the item scope and the index
                var dirty = if (changed and 6 == 0) {
                    (if (composer.f(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (changed and 0x30 == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                // P gets bit 1 of dirty and whether dirty and 0x93 differs from 146; 146 needs
                // bits 0x80, 0x10 and 0x02 together, so for 18 the second argument is true.
                if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = (source as ArrayList<*>)[index] as DeckTabItem
                    composer.X(-484195107)
                    // Identity comparison: the button is selected only when the state holds this
                    // item's own tab object.
                    val selected = (flag.value as DeckTab) === item.tab
                    composer.X(-1224400529)
                    // The click action is rebuilt when the item, scope or list state report a
                    // change, when the index bits equal 32 or d(index) is true under the first
                    // test, or when M() gives b3.m_2.a; otherwise the stored action is reused.
                    val invalid = composer.h(item) or composer.h(target as a0_2) or composer.f(holder as e2.v_2) or
                        ((((dirty and 0x70) xor 0x30) > 32 && composer.d(index)) || (dirty and 0x30) == 32)
                    var remembered = composer.M()
                    if (invalid || remembered === b3.m_2.a) {
                        remembered = DeckTabClickAction(item, target as a0_2, flag, holder as e2.v_2, index)
                        composer.h0(remembered)
                    }
                    val onClick = remembered as () -> Any?
                    composer.p(false)
                    DeckScreens.TabButton(item, selected, onClick, extra as (Any?) -> Any?, composer, 0)
                    composer.p(false)
                } else {
                    composer.S()
                }
            }
        }
        return Unit
    }
}
