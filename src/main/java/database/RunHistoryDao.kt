package database

import app.alarm.db.RunHistoryEntity

/** The history of each ringing. */
interface RunHistoryDao {
    suspend fun insert(run: RunHistoryEntity)

    /** Records the start of a run; returns its new id. */
    suspend fun start(run: RunHistoryEntity): Long

    suspend fun update(run: RunHistoryEntity): Int

    /** The last 100 runs, newest first. */
    suspend fun recentRuns(): List<RunHistoryEntity>
}
