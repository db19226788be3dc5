package ah

/** Type of a dismissal step (stored by name in alarm_steps.type). */
enum class DeckType {
    RIDDLE,
    WAKE_TEXT,
    MILEVIK_NEWS,
    MEME_PHRASE,
    PROVE_QR,
    WAKE_MATH,
    WAKE_MEMORY,
    WAKE_SEQUENCE,
    PLAY_FLIGHT,
    PLAY_RUNNER,
    PLAY_MAZE,
    MUSIC,
    VOICE,
}
