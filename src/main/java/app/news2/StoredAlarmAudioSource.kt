/*
 * Serializable alarm audio source with uri, kind and title, stored under a fixed serial name.
 */
package app.news2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.milevik.core.data.settings.StoredAlarmAudioSource")
data class StoredAlarmAudioSource(
    val uri: String,
    val kind: String,
    val title: String,
)
