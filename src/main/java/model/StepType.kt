package model

/** The step type as the custom deck code names it: the deck type of an alarm step. */
typealias StepType = ah.DeckType
