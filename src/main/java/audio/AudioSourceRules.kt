package audio

import ah.AlarmAudioSource
import app.playback.canShuffle

/** The sound-list rules under the name the editor's load (ScheduleLoadCoroutine) calls them. */
object AudioSources {
    /** A scenario's sounds when it lists none: its voice message, else its melody (defaultSources). */
    fun sourcesOf(musicUri: String?, voiceUri: String?): List<AlarmAudioSource> = defaultSources(musicUri, voiceUri)

    /** At most the first 20 sources. */
    fun toSourceList(sources: List<AlarmAudioSource>): List<AlarmAudioSource> = sources.toSourceList()

    /** Random order needs at least two sources (canShuffle). */
    @Suppress("UNCHECKED_CAST")
    fun canRandomize(sources: List<*>): Boolean = canShuffle(sources as List<AlarmAudioSource>)
}
