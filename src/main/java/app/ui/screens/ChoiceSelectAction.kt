/*
 * Acts as the click handler for one alarm step's choice, and writes the dialog or index the screen
 * should show next into shared state.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import app.cards.CardMode
import app.cards.DeckModes
import ah.AlarmStep

class ChoiceSelectAction(
    private val entry: AlarmStep,
    private val index: Int,
    private val choiceState: MutableState<Any?>,
    private val customState: MutableState<Int?>,
) : Function0<Unit> {
    override fun invoke() {
        // Custom modes are checked first, so a type in both sets opens the custom dialog, with its
        // config switched to CUSTOM mode.
        when (entry.type) {
            in DeckModes.CustomModes -> {
                choiceState.value = CustomDeckDialog(
                    CustomDeckRequest(entry.type, index, DeckModes.withDeckMode(entry.config, CardMode.CUSTOM))
                )
            }
            in DeckModes.BasicModes -> choiceState.value = DeckChoiceDialog(DeckChoiceRequest(entry.type, index))
            else -> customState.value = index
        }
    }
}
