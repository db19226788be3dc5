/*
 * Reads and writes alarm scenarios through the database DAOs. Each read loads a scenario row, then
 * its steps and audio selections by scenario id, and passes all three to mapMessageEntity to build
 * a TrackWithSchedule. Saving runs buildTrackList inside a Room transaction, so the scenario row
 * and its child rows are written together. observeScenarios repeats the full read whenever Room's
 * invalidation tracker reports a change to any of the three scenario tables.
 */
package app.audio

import androidx.room.withTransaction
import ah.AlarmScenario
import ru.milevik.core.data.db.MilevikDatabase
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AudioRepository(val database: MilevikDatabase) {
    val sourceDao = database.getAlarmDao()
    val playlistDao = database.getAlarmDao()
    val historyDao = database.getStepDao()

    suspend fun getTracksWithSchedules(): List<TrackWithSchedule> =
        sourceDao.tracks().map { track ->
            mapMessageEntity(
                track = track,
                steps = historyDao.steps(track.id),
                audioSources = playlistDao.selections(track.id),
            )
        }

    /** Every scenario, read again each time one of the scenario tables changes. */
    fun observeScenarios(): Flow<List<TrackWithSchedule>> =
        database.invalidationTracker.createFlow("alarm_scenarios", "alarm_audio_selections", "alarm_steps")
            .map { getTracksWithSchedules() }

    suspend fun getTrackWithSchedule(trackId: Long): TrackWithSchedule? {
        // Returns null when no scenario has this id, before any steps or selections are queried.
        val track = sourceDao.findAlarmById(trackId) ?: return null
        return mapMessageEntity(
            track = track,
            steps = historyDao.steps(trackId),
            audioSources = playlistDao.selections(trackId),
        )
    }

    suspend fun saveTrack(track: AlarmScenario): Long = database.withTransaction {
        buildTrackList(track, this@AudioRepository)
    }

    suspend fun resetSchedule(trackId: Long, at: Instant?) {
        // A null instant stores null as the last-played value.
        sourceDao.updateLastPlayed(trackId, at?.toEpochMilli())
    }
}
