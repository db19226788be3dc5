/*
 * Pairs a numeric id with an AlarmAudioSource as one value.
 */
package app.audio

import ah.AlarmAudioSource

data class UserAudioAsset(
    val id: Long,
    val source: AlarmAudioSource,
)
