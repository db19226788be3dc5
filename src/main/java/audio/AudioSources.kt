package audio

import ah.AlarmAudioSource
import ah.AudioSource

/**
 * The sound list of a scenario that has no explicit audio sources: its voice message when set
 * (a non-blank uri), else its melody, else none.
 */
fun defaultSources(musicUri: String?, voiceUri: String?): List<AlarmAudioSource> =
    if (voiceUri != null && voiceUri.isNotBlank()) {
        listOf(AlarmAudioSource(voiceUri, AudioSource.VOICE, "Голосовое сообщение"))
    } else if (musicUri != null && musicUri.isNotBlank()) {
        listOf(AlarmAudioSource(musicUri, AudioSource.MUSIC, "Мелодия"))
    } else {
        emptyList()
    }

/** At most the first 20 sources count, as a scenario stores them. */
fun List<AlarmAudioSource>.toSourceList(): List<AlarmAudioSource> = take(20)

/**
 * The sound list with [track] chosen or, when already chosen, left out (the editor's sound rows, updateCards); a
 * choice past 20 sounds is refused. [shuffle] is the draft's random order, which keeps the list as it is.
 */
fun initCategory(sources: List<AlarmAudioSource>, track: AlarmAudioSource, shuffle: Boolean): List<AlarmAudioSource> =
    if (sources.any { it.uri == track.uri }) {
        sources.filter { it.uri != track.uri }
    } else {
        check(sources.size < 20) { "At most 20 sounds can be chosen" }
        sources + track
    }
