package model

/** The step type as the ordinal switch tables name it (16 constants, MUSIC first): the deck type of an alarm step. */
typealias ContentKind = ah.DeckType
