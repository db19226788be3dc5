/*
 * Carries a deck type and the optional position of the step being edited.
 */
package app.ui.screens

import ah.DeckType

data class DeckChoiceRequest(
    val type: DeckType,
    val editIndex: Int?,
)
