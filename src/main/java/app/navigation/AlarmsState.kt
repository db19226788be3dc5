package app.navigation

/** The tab of the main screen's bottom bar (BottomNavContent) that is shown as selected. */
enum class AlarmsState {
    ALARMS,
    STATISTICS,
    PROFILE
}
