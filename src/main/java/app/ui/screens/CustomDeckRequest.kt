package app.ui.screens

import ah.DeckType

/**
 * Opens the own-deck editor: the step's deck type, the step index to edit (null for a new step)
 * and the deck config it starts from.
 */
data class CustomDeckRequest(
    val template: DeckType,
    val index: Int?,
    val config: Map<String, Any?>,
)
