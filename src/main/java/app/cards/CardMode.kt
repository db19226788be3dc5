package app.cards

/** Whether a step plays the built-in deck or the user's own cards; stored under "deckMode" in the step config. */
enum class CardMode(val value: String) {
    SYSTEM("system"),
    CUSTOM("custom"),
    ;

    companion object {
        /** A config without a known "deckMode" plays the built-in deck. */
        fun fromSettings(settings: Map<String, *>): CardMode {
            val value = settings["deckMode"]
            return entries.firstOrNull { it.value == value } ?: SYSTEM
        }

        fun fromConfig(config: Map<String, *>): CardMode = fromSettings(config)
    }
}
