package data

import ah.AlarmAudioSource
import app.playback.canShuffle

/** The list rules saveAudioSelection applies to a default sound selection. */
object SqlExecutor {
    /** A copy of the selection, as it stands when the save starts. */
    fun copyOf(sources: List<AlarmAudioSource>): List<AlarmAudioSource> = sources.toList()

    /** Random order needs at least two sources (canShuffle). */
    fun isMultiple(sources: List<AlarmAudioSource>): Boolean = canShuffle(sources)
}
