package editor

/** The step type as the step editor names it (WAKE_TEXT etc.): the deck type of an alarm step. */
typealias AlarmStepType = ah.DeckType
