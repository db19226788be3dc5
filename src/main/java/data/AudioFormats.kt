package data

import app.audio.AudioLimits

/**
 * Written from its caller (MultiStateContinuation kind 20, the melody import): the extensions an imported melody keeps
 * are AudioLimits' own, and a copy that runs past the import's size limit stops with AudioLimits' message.
 */
object AudioFormats {
    @JvmField
    val SUPPORTED_EXTENSIONS: Set<String> = AudioLimits.AUDIO_EXTENSIONS as Set<String>

    @JvmStatic
    fun ensureWithinLimit(limit: Long, size: Long) {
        if (size > limit) throw IllegalArgumentException("Audio file is too large")
    }
}

/** What the melody import gives back: the chosen sound as an alarm keeps it. */
typealias SavedSound = ah.AlarmAudioSource
