package database

import app.alarm.db.AlarmAudioSelectionEntity
import app.alarm.db.AlarmScenarioEntity

/** Alarm scenarios and their audio selections. */
interface AlarmDao {
    /** Every scenario, enabled first, each group by time of day. */
    suspend fun tracks(): List<AlarmScenarioEntity>

    suspend fun findAlarmById(id: Long): AlarmScenarioEntity?

    /** Inserts a new scenario (id 0) and returns its generated id. */
    suspend fun insertAlarm(entity: AlarmScenarioEntity): Long

    suspend fun updateAlarm(entity: AlarmScenarioEntity): Int

    /** Deletes the scenario; its audio selections and steps go with it (ON DELETE CASCADE). */
    suspend fun deleteAlarm(id: Long)

    /** Stores the scenario's next trigger time (null clears it). */
    suspend fun updateLastPlayed(id: Long, nextTriggerEpochMillis: Long?)

    /** Deletes one-time scenarios that are switched off and whose trigger time lies before cutoff. */
    suspend fun deleteExpiredTracks(cutoff: Long)

    suspend fun selections(scenarioId: Long): List<AlarmAudioSelectionEntity>

    suspend fun deleteSelections(scenarioId: Long)

    suspend fun insertSelections(selections: List<AlarmAudioSelectionEntity>)
}
