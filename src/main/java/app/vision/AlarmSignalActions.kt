/*
 * Bundles the pause, resume and stop callbacks for an alarm signal as one value.
 */
package app.vision

data class AlarmSignalActions(
    val pause: () -> Unit,
    val resume: () -> Unit,
    val stop: () -> Unit
)
