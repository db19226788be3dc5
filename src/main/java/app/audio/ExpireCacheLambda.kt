/*
 * Deletes tracks through sourceDao.deleteExpiredTracks using the given cutoff value.
 */
package app.audio

internal suspend fun expireCacheLambda(this_: AudioRepository, cutoff: Long) {
    this_.sourceDao.deleteExpiredTracks(cutoff)
}
