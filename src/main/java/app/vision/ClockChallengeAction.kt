package app.vision

/** The clock task's check under the name ClockChallengeContent uses: TimeInputValidator. */
typealias ClockChallengeAction = TimeInputValidator
