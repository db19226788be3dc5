package app.challenge

/** A step's settings as its dialog (ChallengeSettingsDialog) edits them: the step's parameters. */
data class ChallengeSettings(val values: Map<String, String>) {
    companion object {
        fun fromMap(params: Map<String, String>) = ChallengeSettings(params)
    }
}

/** A new step's options as its dialog (ChallengeOptionsDialog) edits them. */
data class ChallengeOptions(val values: Map<String, String>) {
    fun toMap(): Map<String, String> = values

    companion object {
        fun fromMap(params: Map<String, String>) = ChallengeOptions(params)
    }
}
