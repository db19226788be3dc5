package app.audio

/** The repository hands out the stored scenario as the domain model (AlarmScenario). */
typealias TrackWithSchedule = ah.AlarmScenario
