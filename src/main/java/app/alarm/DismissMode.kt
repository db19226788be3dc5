package app.alarm

/** What dismissing a ringing alarm does to its schedule (AlarmDismissTask). */
enum class DismissMode {
    /** A test run changes no schedule. */
    NONE_FOR_TEST,
    /** A one-time alarm is switched off. */
    DISABLE_ONE_TIME,
    /** A repeating alarm is set for its next day. */
    RESCHEDULE_REPEAT,
}
