package ah

/**
 * Kind of an alarm sound: a music track or a voice message. Stored by name
 * (StoredAlarmAudioSource keeps `kind.name`).
 */
enum class AudioSource {
    MUSIC,
    VOICE,
}
