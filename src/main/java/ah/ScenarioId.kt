package ah

/** A stored scenario's row id; 0 marks a scenario not saved yet. */
typealias ScenarioId = Long
