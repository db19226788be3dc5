package model

/** The deck list's entry as the custom deck code names it (DeckSaveHandler kind 1): an alarm step. */
typealias DeckEntry = ah.AlarmStep
