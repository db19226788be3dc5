package ah

/** Kind of alarm: a morning scenario with steps, or an ordinary alarm without them. */
enum class AlarmMode {
    MORNING,
    ORDINARY,
}
