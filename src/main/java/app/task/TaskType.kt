package app.task

/** The step type as the sample-params code names it (ordinals 5 and 6 are the guess and finish-phrase steps): the deck type. */
typealias TaskType = ah.DeckType
