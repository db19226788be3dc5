/*
 * Groups the alarm's audio sources with randomize, volume and gradual-volume settings.
 */
package app.news2

data class DefaultAlarmAudio(
    val sources: List<ah.AlarmAudioSource>,
    val randomize: Boolean,
    val musicVolume: Float,
    val voiceVolume: Float,
    val gradualVolume: Boolean,
)
