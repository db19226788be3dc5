package app.screens

/** The step type as the step picker names it (same constants as DeckType): the deck type of an alarm step. */
typealias AlarmStepType = ah.DeckType
