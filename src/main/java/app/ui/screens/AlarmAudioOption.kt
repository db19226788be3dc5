/*
 * Pairs an alarm audio source with its subtitle and group labels.
 */
package app.ui.screens

import ah.AlarmAudioSource

data class AlarmAudioOption(
    val source: AlarmAudioSource,
    val subtitle: String,
    val group: String,
)
