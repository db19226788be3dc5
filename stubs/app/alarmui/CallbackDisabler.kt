/**
 * The type of the pending app/alarmui/CallbackDisabler.java (activity-compose's back-callback disabler, whose
 * androidx.activity internals are not in the first commit) as app.news.CleanupTask kind 5 calls it, compile-only:
 * disable() alone. Nothing in the app implements it; the pending class takes this name once it compiles.
 */
package app.alarmui

interface CallbackDisabler {
    fun disable()
}
