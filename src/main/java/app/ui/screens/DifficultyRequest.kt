/*
 * Holds the inputs for a difficulty dialog: deck, edit position, mode and starting config.
 */
package app.ui.screens

import app.cards.CardMode
import ah.DeckType

data class DifficultyRequest(
    val type: DeckType,
    val editIndex: Int?,
    val mode: CardMode,
    val initialConfig: Map<String, Any?>,
)
