/*
 * Runs the RunHistoryDao calls through Room's performSuspending, with writes inside a transaction
 * and the recent-runs listing read-only. insert and update both hand this DAO and the run to
 * ConnectionAction, told apart by 0 and 1. start calls the insert adapter directly to get the new
 * row id.
 */
package database

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.alarm.db.ConnectionAction
import app.alarm.db.EntityQueries
import app.alarm.db.EntityUpdateAdapter
import app.alarm.db.RunHistoryEntity
import app.alarm.db.RunHistoryEntityInsertAdapter
import kotlin.reflect.KClass

/** RunHistoryDao in the shape Room generates; insert and update run through ConnectionAction. */
@Suppress("UNCHECKED_CAST")
class RunHistoryDao_Impl(private val __db: RoomDatabase) : RunHistoryDao {
    /**
     * Public JvmField adapters; ConnectionAction is handed this DAO rather than the adapters
     * themselves.
     */
    @JvmField val writer = RunHistoryEntityInsertAdapter()
    @JvmField val reader = EntityUpdateAdapter(0)

    override suspend fun insert(run: RunHistoryEntity) {
        performSuspending(__db, false, true, ConnectionAction(this, run, 0) as (SQLiteConnection) -> Any?)
    }

    override suspend fun start(run: RunHistoryEntity): Long =
        performSuspending(__db, false, true) { connection -> writer.insertAndReturnId(connection, run) }

    /**
     * The action's result is cast to Int, so any other result type throws ClassCastException here.
     */
    override suspend fun update(run: RunHistoryEntity): Int =
        performSuspending(__db, false, true, ConnectionAction(this, run, 1) as (SQLiteConnection) -> Any?) as Int

    override suspend fun recentRuns(): List<RunHistoryEntity> =
        performSuspending(__db, true, false, EntityQueries(0) as (SQLiteConnection) -> List<RunHistoryEntity>)

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
