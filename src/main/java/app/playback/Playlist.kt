package app.playback

import ah.AlarmAudioSource

/**
 * A sound list as a scenario keeps it: sources repeated by stableKey keep their first occurrence,
 * and at most the first 20 remain.
 */
fun normalizePlaylist(tracks: List<AlarmAudioSource>): List<AlarmAudioSource> =
    tracks.distinctBy { it.stableKey }.take(20)

/** Random order needs at least two sources to choose between. */
fun canShuffle(tracks: List<AlarmAudioSource>): Boolean = tracks.size >= 2
