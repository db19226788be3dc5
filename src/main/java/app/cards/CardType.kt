package app.cards

/** Difficulty level of the math, memory and sequence decks; stored under "difficulty" in the step config. */
enum class CardType(val value: String, @JvmField val label: String) {
    EASY("easy", "Лёгкий"),
    MEDIUM("medium", "Средний"),
    HARD("hard", "Сложный"),
    ;

    companion object {
        /** A config without a known "difficulty" has the medium level, the one new steps get. */
        fun fromSettings(settings: Map<String, *>): CardType {
            val value = settings["difficulty"]
            return entries.firstOrNull { it.value == value } ?: MEDIUM
        }
    }
}

/** The deck summary's name for the difficulty level. */
typealias CardLevel = CardType
