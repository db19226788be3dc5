package app.ui.screens

/** The step editor's dialog state that opens the own-deck editor for a step (ChoiceSelectAction, own-only types). */
data class CustomDeckDialog(val request: CustomDeckRequest)

/** The step editor's dialog state that asks whether a step plays the built-in deck or an own one (ChoiceSelectAction). */
data class DeckChoiceDialog(val request: DeckChoiceRequest)

/** The step editor's dialog state that asks a math, memory or sequence step's level first (DispatchAction kind 6, SetupActions). */
data class Difficulty(val request: DifficultyRequest)
