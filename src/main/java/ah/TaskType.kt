package ah

/** The step type as the alarm-task mapper names it (read back with valueOf from the stored name): the deck type. */
typealias TaskType = DeckType
